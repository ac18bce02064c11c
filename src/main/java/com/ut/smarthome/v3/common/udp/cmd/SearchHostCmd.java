/*
 * Broadcasts a host search (link command 1, application command 18) to the given port with no
 * target IP, and turns each reply into a HostDeviceInfo. Each reply's source MAC becomes the host
 * MAC, and its content is read field by field in a fixed order.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Data.HostDeviceInfo;
import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;
import com.ut.smarthome.v3.common.util.LogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SearchHostCmd extends CmdBase<HostDeviceInfo> {

    public SearchHostCmd(int destPort) {
        super(null, destPort);
    }

    @Override
    public Msg build() {
        //构建帧数据
        Msg msg = new Msg();
        msg.setLinkCmd((byte) 1);
        msg.setAppCmd((byte) 18);
        msg.setSrcMac(netHelper.getSrcMac());
        msg.setDestMac(BROADCAST_DEST_MAC);
        LogUtil.errorFormat("发送搜索主机命令 ----> %s", HexUtil.bytesToHexUpper(msg.encode()));
        return msg;
    }

    @Override
    List<HostDeviceInfo> parse(List<Msg> msgList) {
        List<HostDeviceInfo> results = new ArrayList<>();
        for (Msg msg : msgList) {
            HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();
            hostDeviceInfo.mac = msg.getSrcMac();
            // Field widths for name, key, address and port come from the array sizes in
            // HostDeviceInfo. The reads are sequential, so their order must match the reply
            // layout.
            ByteBuffer byteBuffer = ByteBuffer.wrap(msg.getContent());
            hostDeviceInfo.runEnvironment = byteBuffer.get();
            byteBuffer.get(hostDeviceInfo.name);
            // The name length is the count of bytes before the first zero, so a name field holding
            // ABC then zeros gives 3.
            int nameLength = 0;
            for (int i = 0; i < hostDeviceInfo.name.length; i++) {
                if (hostDeviceInfo.name[i] != 0) {
                    nameLength++;
                } else {
                    break;
                }
            }
            hostDeviceInfo.nameLength = nameLength;

            byteBuffer.get(hostDeviceInfo.key);
            hostDeviceInfo.deviceType = byteBuffer.get();
            hostDeviceInfo.protocol = byteBuffer.get();
            byteBuffer.get(hostDeviceInfo.iPAddress);
            byteBuffer.get(hostDeviceInfo.port);
            hostDeviceInfo.isBond = byteBuffer.get();
            hostDeviceInfo.isOnline = byteBuffer.get();
            int bufferLimit = byteBuffer.limit();
            // Replies longer than 49 bytes mark a link host and carry one more flag byte. At 60
            // bytes or more, a link MAC follows.
            if (bufferLimit > 49) {
                hostDeviceInfo.isLinkHost = true;
                hostDeviceInfo.hasAddedToLink = byteBuffer.get();
            }
            if (bufferLimit >= 60) {
                byteBuffer.get(hostDeviceInfo.linkMac);
            }
            results.add(hostDeviceInfo);
        }
        return results;
    }

    @Override
    HostDeviceInfo parse(Msg msg) {
        return null;
    }

}
