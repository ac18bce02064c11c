/*
 * Each method fills a command object with address, host MAC and payload, then starts it. Results
 * arrive through callbacks on a NetHelper worker thread, never on the caller's thread. Creating
 * the singleton opens a new NetHelper with the phone's MAC, so commands built afterwards share its
 * socket. Control commands wrap their callback: failures are logged, and a follow-up action runs
 * only after the host has answered.
 */
package com.ut.smarthome.v3.common.udp;

import com.ut.smarthome.v3.common.udp.Data.BindHostAck;
import com.ut.smarthome.v3.common.udp.Data.HostDeviceInfo;
import com.ut.smarthome.v3.common.udp.Data.LoginAckInfo;
import com.ut.smarthome.v3.common.udp.cmd.AppBatchControlDeviceCmd;
import com.ut.smarthome.v3.common.udp.cmd.AppBindHostCmd;
import com.ut.smarthome.v3.common.udp.cmd.AppControlDeviceCmd;
import com.ut.smarthome.v3.common.udp.cmd.AppExecuteScenesCmd;
import com.ut.smarthome.v3.common.udp.cmd.BroadcastCallBack;
import com.ut.smarthome.v3.common.udp.cmd.CloudBindHostCmd;
import com.ut.smarthome.v3.common.udp.cmd.LoginHostCmd;
import com.ut.smarthome.v3.common.udp.cmd.ReadDeviceStateHelper;
import com.ut.smarthome.v3.common.udp.cmd.SearchHostCmd;
import com.ut.smarthome.v3.common.udp.cmd.UDPCallBack;
import com.ut.smarthome.v3.common.util.HexUtil;
import com.ut.smarthome.v3.common.util.LogUtil;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * The app's entry to the LAN host: each method builds the command and sends it over the shared
 * socket of NetHelper. Commands without a host address go to the broadcast address
 * (system property udp.broadcast.address, default 255.255.255.255) at the host port
 * (udp.host.port, default 8300).
 */
public class UdpDataSource {
    /**
     * How long sendMsg waits for its one reply before reporting a timeout.
     */
    public static final long REPLY_TIMEOUT_MS = 3000;
    /**
     * How long a broadcast keeps collecting replies. A search always lasts this long, even when
     * every host answers at once.
     */
    public static final long SEARCH_WINDOW_MS = 1500;

    private static UdpDataSource sInstance;

    private final NetHelper netHelper;

    private UdpDataSource(byte[] mac) {
        // NetHelper.open closes any helper already open, including one that NetHelper.getInstance
        // made with a zero MAC.
        this.netHelper = NetHelper.open(mac);
    }

    /**
     * The mac is used only when no instance exists yet; later calls return the current instance
     * whatever mac they pass.
     */
    public static synchronized UdpDataSource getInstance(byte[] mac) {
        if (sInstance == null) {
            sInstance = new UdpDataSource(mac);
        }
        return sInstance;
    }

    /**
     * mac as text, e.g. "02:00:00:00:00:00" or "02-00-..."; anything but 12 hex digits counts as
     * zeros.
     */
    public static UdpDataSource getInstance(String mac) {
        // Separators of any kind are stripped first. "02:00:00:00:00:0a" leaves 12 hex digits and
        // becomes six bytes, while "02:00" leaves 4 digits and yields a zero MAC.
        String hex = mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "");
        return getInstance(hex.length() == 12 ? HexUtil.hexToBytes(hex) : new byte[6]);
    }

    public static String getBroadcastAddress() {
        return System.getProperty("udp.broadcast.address", "255.255.255.255");
    }

    public static int getHostPort() {
        // Integer.getInteger falls back to 8300 when the property is missing or is not a number.
        return Integer.getInteger("udp.host.port", 8300);
    }

    public void close() {
        // Locks the class as the static getInstance does, so a concurrent getInstance cannot hand
        // out this instance halfway through closing.
        synchronized (UdpDataSource.class) {
            netHelper.close();
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    public void searchHost(BroadcastCallBack<HostDeviceInfo> callBack) {
        new SearchHostCmd(getHostPort()).sendBroadcast(callBack);
    }

    public void loginHost(String ip, String mac, String hostName, String password, int port, UDPCallBack<LoginAckInfo> callBack) {
        LoginHostCmd cmd = new LoginHostCmd(ip, port);
        cmd.setDestMac(mac);
        cmd.setHostName(hostName);
        cmd.setPassword(password);
        cmd.sendMsg(callBack);
    }

    public void bindHostFromApp(byte[] accessPassword, String hostMac, UDPCallBack<byte[]> callBack) {
        // No address is given, so CmdBase sends this to the broadcast address at the host port.
        AppBindHostCmd cmd = new AppBindHostCmd(null, getHostPort());
        cmd.setDestMac(hostMac);
        cmd.setAccessPassword(accessPassword);
        cmd.sendMsg(callBack);
    }

    public void bindHostFromCloud(byte[] accessPassword, String hostMac, UDPCallBack<BindHostAck> callBack) {
        // Sent the same way as bindHostFromApp, by broadcast, but the reply is parsed as a
        // BindHostAck.
        CloudBindHostCmd cmd = new CloudBindHostCmd(null, getHostPort());
        cmd.setDestMac(hostMac);
        cmd.setAccessPassword(accessPassword);
        cmd.sendMsg(callBack);
    }

    /**
     * onAcked runs once the host has answered the command.
     */
    public void controlDevice(int indexCode, int status, String hostMac, String ip, int port, int varType, Action onAcked) {
        AppControlDeviceCmd cmd = new AppControlDeviceCmd(ip, port);
        cmd.setDestMac(hostMac);
        cmd.setIndexCode(indexCode);
        cmd.setStatus(status);
        cmd.setVarType(varType);
        // There is no outer callback, so failure and timeout are only logged, and onAcked runs
        // after a successful reply.
        cmd.sendMsg(ackCallBack(null, onAcked));
    }

    public void batchControlDevice(List<AppBatchControlDeviceCmd.Data> dataList, String hostMac, String ip, int port, UDPCallBack<byte[]> callBack, Action onAcked) {
        AppBatchControlDeviceCmd cmd = new AppBatchControlDeviceCmd(ip, port);
        cmd.setDestMac(hostMac);
        cmd.setSendDataList(dataList);
        cmd.sendMsg(ackCallBack(callBack, onAcked));
    }

    public void executeScenes(String ip, int port, String hostMac, long sceneId) {
        AppExecuteScenesCmd cmd = new AppExecuteScenesCmd(ip, port);
        cmd.setDestMac(hostMac);
        cmd.setScenesId(sceneId);
        // Without a callback the command still waits up to REPLY_TIMEOUT_MS on a worker thread,
        // but any reply, timeout or send error is discarded.
        cmd.sendMsg(null);
    }

    public void getDeviceStates(String ip, int port, String hostMac, UDPCallBack<ReadDeviceStateHelper.Data> callBack) {
        // The reading is done by ReadDeviceStateHelper, which reports the result through callBack.
        new ReadDeviceStateHelper(ip, port, hostMac).send(callBack);
    }

    /**
     * callBack may be null. fail and timeout are logged and passed on; success passes the data on
     * first and then runs onAcked, so onAcked never runs without a reply.
     */
    private static UDPCallBack<byte[]> ackCallBack(final UDPCallBack<byte[]> callBack, final Action onAcked) {
        return new UDPCallBack<byte[]>() {
            @Override
            public void fail(int errorCode) {
                LogUtil.errorFormat("udp control failed: %d", errorCode);
                if (callBack != null) callBack.fail(errorCode);
            }

            @Override
            public void timeout() {
                LogUtil.logEmpty("udp control timeout");
                if (callBack != null) callBack.timeout();
            }

            @Override
            public void success(byte[] data) {
                if (callBack != null) callBack.success(data);
                if (onAcked != null) {
                    // An exception from onAcked is logged rather than thrown into the worker
                    // thread, and callBack has already received its result by then.
                    try {
                        onAcked.run();
                    } catch (Exception e) {
                        LogUtil.error(e.getMessage());
                    }
                }
            }
        };
    }
}
