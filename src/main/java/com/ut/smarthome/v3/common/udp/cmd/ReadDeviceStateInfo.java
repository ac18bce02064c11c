/*
 * Asks a host how its device state data is split before that data is read (link command 2,
 * application command 3, content of two zero bytes). It reads the reply's three big-endian shorts:
 * frame number, total frames and total device count. ReadDeviceStateHelper uses the total frame
 * count to decide how many ReadDeviceStateData requests follow.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 获取设备状态信息
 */
public class ReadDeviceStateInfo extends CmdBase<ReadDeviceStateInfo.Data> {

    private byte[] destMac;

    public ReadDeviceStateInfo(String ip, int port) {
        super(ip, port);
    }

    @Override
    public Msg build() {
        Msg msg = new Msg();
        msg.setLinkCmd((byte) 2);
        msg.setAppCmd((byte) 3);
        msg.setSrcMac(netHelper.getSrcMac());
        msg.setDestMac(destMac);
        ByteBuffer contentBuffer = ByteBuffer.allocate(2);
        contentBuffer.putShort((short) 0);
        msg.setContent(contentBuffer.array());
        return msg;
    }

    /**
     * 设置目标MAC地址  格式如： 00-00-00-00-00-00
     */
    public void setDestMac(String macAddress) {
        destMac = HexUtil.hexToBytes(macAddress.replaceAll("-", ""));
    }

    @Override
    Data parse(Msg msg) {
        ByteBuffer contentBuffer = ByteBuffer.wrap(msg.getContent());
        Data data = new Data();
        // Bytes past the first six are ignored, and a shorter content throws
        // BufferUnderflowException.
        data.frameNum = contentBuffer.getShort();
        data.totalFrame = contentBuffer.getShort();
        data.totalDeviceCount = contentBuffer.getShort();
        return data;
    }

    @Override
    List<Data> parse(List<Msg> msgList) {
        return null;
    }

    public static class Data {
        int frameNum;
        int totalFrame;
        int totalDeviceCount;
    }
}
