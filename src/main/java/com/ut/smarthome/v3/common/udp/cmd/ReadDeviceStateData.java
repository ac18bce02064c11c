/*
 * Requests one numbered frame of device state data from a host (link command 3, application
 * command 3). It splits the reply into frame number, device count and raw state bytes.
 * ReadDeviceStateHelper creates one instance per frame.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 读取设备状态数据
 */
public class ReadDeviceStateData extends CmdBase<ReadDeviceStateData.Data> {

    private byte[] destMac;
    private int frameNum;

    public ReadDeviceStateData(String ip, int port, int frameNum) {
        super(ip, port);
        this.frameNum = frameNum;
    }

    @Override
    public Msg build() {
        Msg msg = new Msg();
        msg.setLinkCmd((byte) 3);
        msg.setAppCmd((byte) 3);
        msg.setSrcMac(netHelper.getSrcMac());
        msg.setDestMac(destMac);
        ByteBuffer contentBuffer = ByteBuffer.allocate(2);
        // The frame number is written as a big-endian short, so frame 1 becomes bytes 00 01.
        contentBuffer.putShort((short) frameNum);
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
        data.frameNum = contentBuffer.getShort();
        data.deviceCount = contentBuffer.getShort();
        // Everything after the two 2-byte headers is state data, so a 10-byte content yields 6
        // state bytes. Content under 4 bytes throws.
        data.states = new byte[contentBuffer.capacity() - 4];
        contentBuffer.get(data.states);
        return data;
    }

    @Override
    List<Data> parse(List<Msg> msgList) {
        return null;
    }

    static class Data {
        int frameNum;
        int deviceCount;
        byte[] states;
    }
}
