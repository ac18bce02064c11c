/*
 * Connects raw device bytes to one LockClient per address. onAddress builds a client whose
 * DeviceLink sends its writes back to onWrite, which splits them into packets for the LockCommand
 * listener. onNotify joins incoming packets and feeds them to that client's transport. The
 * client's message listener handles messages the device sends on its own: sync packets go to the
 * address's PacketCallback on the main thread, command 48 closes the connection, and key
 * registration messages are reported and answered. onDisconnected closes the client and drops it,
 * and every map here is keyed by address.
 */
package com.ut.unilink.cloudLock;

import android.os.Handler;
import android.os.Looper;

import com.solbevo.nativeplugin.ble.BleConfig;
import com.ut.unilink.cloudLock.keyregist.KeyRegistListener;
import com.ut.unilink.cloudLock.protocol.command.GetRegistStatusCommand;
import com.ut.unilink.cloudLock.protocol.data.ElectBase;
import com.ut.unilink.cloudLock.protocol.data.ElectInfo;
import com.ut.unilink.cloudLock.protocol.data.ElectResult;
import com.ut.unilink.cloudLock.transport.BaseTransport;
import com.ut.unilink.cloudLock.transport.DeviceLink;
import com.ut.unilink.cloudLock.transport.LockClient;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.transport.write.WriteKeyCommand;
import com.ut.unilink.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理各设备地址对应的锁连接，负责数据的分包发送与接收
 */

public class LockConnectionManager implements LockListener {
    // 地址为key，绑定过基础连接的ble
    private Map<String, LockClient> clientMap = new HashMap<String, LockClient>();
    /**
     * Holds the receiver for each address's sync packets and is cleared together with the client.
     */
    private Map<String, PacketCallback> callbackMap = new HashMap<String, PacketCallback>();

    // 拆包器
    private PacketSplitter splitter = new PacketSplitter();
    // 每个device的分包类型（为1时按512分包）
    private Map<String, Integer> mtuMap = new HashMap<String, Integer>();
    // 默认包大小
    private int defaultMtu = BleConfig.DEFAULT_MTU;

    /**
     * Must be set before a client receives command 48, because it is called there directly.
     */
    private LockCommand listener;
    private TextListener connectListener;

    private KeyRegistListener keyRegistListener;

    private static AtomicInteger idGenerator = new AtomicInteger();

    /**
     * 数据包编号，0~255 循环
     */
    public static int nextId() {
        // Masking keeps ids in 0..255 even after the counter overflows. For example, a counter of
        // 256 gives 0 and 257 gives 1.
        return idGenerator.getAndIncrement() & 0xFF;
    }

    private int getDeviceMtu(String address) {
        int mtu = 0;
        try {
            // For an address with no entry, unboxing null throws; the catch turns that into 0,
            // which means default splitting and ElectInfo parsing.
            mtu = mtuMap.get(address);
        } catch (Exception ex) {

        }
        return mtu;
    }

    /**
     * 创建接收同步包
     *
     * @param address
     * @param message
     * @return
     */
    private ElectBase createReceiver(String address, LockMessage message) {
        ElectBase receiver = null;
        // A type of 1 parses sync packets as ElectResult, and any other type parses them as
        // ElectInfo.
        if (getDeviceMtu(address) == 1) {
            receiver = new ElectResult();
        } else {
            receiver = new ElectInfo();
        }
        receiver.parse(message.getData());
        return receiver;
    }

    @Override
    public void onAddress(final String address) {
        // 该地址尚未建立连接时创建
        if (clientMap.get(address) == null) {
            // Only the first call for an address builds a client; later calls keep the existing
            // client and its pending requests.
            DeviceLink link = new DeviceLink(address, this);
            final LockClient client = new LockClient(link);
            client.setMessageListener(new LockClient.MessageListener() {
                @Override
                public void onMessage(LockMessage message) {
                    // 如果是同步包
                    if (message.getCommand() == 37) {
                        final ElectBase receiver = createReceiver(address, message);
                        final PacketCallback callback = callbackMap.get(address);
                        if (callback != null) {
                            // onMessage runs on the transport's scheduler thread, so the callback
                            // is posted to the main looper.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onPacket(receiver);
                                }
                            });
                        }
                    } else if (message.getCommand() == 48) {
                        // 断开连接指令（从设备主动断开连接）
                        Logger.log("从设备断开连接");
                        listener.closeConnection(address);
                    } else if (WriteKeyCommand.isWriteCommandCode(message.getCommand())) {
                        WriteKeyCommand cmd = new WriteKeyCommand();
                        cmd.parseResponse(message);

                        if (keyRegistListener != null) {
                            keyRegistListener.onKeyRegist(cmd.getKeyType(), cmd.getRegistStatus(), cmd.getKeyId(), cmd.getKeyInId());
                        }
                        // The reply goes out through writeFrame directly, so it is never recorded
                        // as pending and has no timeout.
                        LockMessage mg = cmd.buildRequest();
                        client.writeFrame(mg);
                    } else if (GetRegistStatusCommand.isRegistCommandCode(message.getCommand())) {
                        GetRegistStatusCommand cmd = new GetRegistStatusCommand();
                        cmd.parseResponse(message);
                        if (keyRegistListener != null) {
                            keyRegistListener.onKeyRegist(cmd.getKeyType(), cmd.getRegistStatus(), cmd.getKeyId(), cmd.getKeyInId());
                        }

                        LockMessage mg = cmd.buildRequest();
                        client.writeFrame(mg);
                    }
                }
            });
            clientMap.put(address, client);
            Logger.log("mBleHelperMap.put:" + address);
        }

        if (connectListener != null) {
            connectListener.onText(address);
        }
    }

    @Override
    public void onWrite(String address, byte[] data) {
        // setMtu is static, so the split size is set again before every write: 512 for type 1, the
        // default otherwise.
        if (getDeviceMtu(address) == 1) {
            // 按照type==1的mtu分包
            PacketSplitter.setMtu(512);
        } else {
            PacketSplitter.setMtu(defaultMtu);
        }
        // 分包
        for (byte[] split : splitter.split(data)) {
            // 发送数据
            if (listener != null) {
                // Pieces are sent in the order split returns them; with no listener set, they are
                // dropped.
                listener.sendData(address, split);
            }
        }
    }

    @Override
    public void onNotify(String address, byte[] data) {
        LockClient client = clientMap.get(address);
        if (client != null) {
            // 合并分包数据
            data = splitter.join(data);
            BaseTransport transport = client.getTransport();
            if (data != null && transport != null) {
                transport.onReceive(data);
            }
        }
    }

    @Override
    public void onDisconnected(String address, int code) {
        // 关闭并移除该地址的连接
        LockClient lockClient = clientMap.get(address);
        if (lockClient != null) {
            // Closing fails the client's pending requests with -5 and shuts down its executors;
            // the mtuMap entry for the address is kept.
            lockClient.close();
            clientMap.remove(address);
            Logger.log("mBleHelperMap.remove:" + address);
            callbackMap.remove(address);
            Logger.log( "LockConnectionManager----close clientHelper");
        }

        // Reported even when no client existed for the address.
        if (listener != null)
            listener.notifyClosed(code);
    }

    void setCallback(String address, PacketCallback mCallback) {
        callbackMap.put(address, mCallback);
    }

    public LockClient getClient(String address) {
        return clientMap.get(address);
    }

    public boolean isConnected(String address) {
        return clientMap.containsKey(address);
    }

    public void remove(String address) {
        LockClient lockClient = getClient(address);
        // Unlike onDisconnected, this does not close the client, so its timers and executors keep
        // running.
        if (lockClient != null) {
            clientMap.remove(address);
            callbackMap.remove(address);
        }
    }

    public void setListener(LockCommand listener) {
        this.listener = listener;
    }

    public void setConnectListener(TextListener listener) {
        this.connectListener = listener;
    }

    /**
     * 设置设备特有的mtu
     *
     * @param address
     * @param mtu
     */
    public void setDeviceMtu(String address, int mtu) {
        // This class only checks whether the value equals 1, which selects 512-byte packets and
        // ElectResult parsing.
        mtuMap.put(address, mtu);
    }

    /**
     * 设置默认的分包长度
     *
     * @param mtu
     */
    public void setDefaultMtu(int mtu) {
        defaultMtu = mtu;
    }

    public void setKeyRegistListener(KeyRegistListener keyRegistListener) {
        this.keyRegistListener = keyRegistListener;
    }
}
