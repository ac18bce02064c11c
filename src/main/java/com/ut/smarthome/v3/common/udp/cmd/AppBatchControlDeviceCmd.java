/*
 * Builds a batch device-control message with link command 1 and app command 118, addressed to a
 * MAC given as hex text. The content has one record for each Data entry in the send list.
 * setSendDataList and setDestMac must both be called before build. Replies are not decoded: the
 * single-message parse returns an empty array, and the list parse returns null.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import com.ut.smarthome.v3.common.udp.Msg;
import com.ut.smarthome.v3.common.util.HexUtil;

import java.nio.ByteBuffer;
import java.util.List;

public class AppBatchControlDeviceCmd extends CmdBase<byte[]> {

    private List<Data> sendDataList;
    private byte[] destMac;

    public AppBatchControlDeviceCmd(String tag, int index) {
        super(tag, index);

    }

    @Override
    byte[] parse(Msg msg) {
        return new byte[0];
    }

    @Override
    List<byte[]> parse(List<Msg> msgArray) {
        return null;
    }

    @Override
    public Msg build() {
        Msg msg = new Msg();
        msg.setLinkCmd((byte) 1);
        msg.setAppCmd((byte) 118);

        int allLen = 0;

        //计算总长度
        for (Data datum : sendDataList) {
            allLen = allLen + datum.getAllLength();
        }

        // Each record is a 2-byte device code, a 1-byte length and the value bytes, so a 2-byte
        // value takes 5 bytes. ByteBuffer writes big-endian by default.
        ByteBuffer byteBuffer = ByteBuffer.allocate(allLen);
        for (Data datum : sendDataList) {
            byteBuffer.putShort((short) datum.deviceCode);
            // The length byte comes from valueLength, not from value.length, and keeps only its
            // low 8 bits.
            byteBuffer.put((byte) datum.valueLength);
            byteBuffer.put(datum.value);
        }

        msg.setContent(byteBuffer.array());
        msg.setDestMac(destMac);

        return msg;
    }

    public void setDestMac(String destMac) {
        destMac = destMac.replaceAll("-", "");
        this.destMac = HexUtil.hexToBytes(destMac);
    }


    public void setSendDataList(List<Data> sendDataList) {
        this.sendDataList = sendDataList;
    }

    public static class Data {
        /**
         * 设备码
         */
        public int deviceCode;
        /**
         * 值长度
         */
        public int valueLength;
        /**
         * 值
         */
        public byte[] value;

        /**
         * Three bytes for device code and length, plus the value.
         */
        public int getAllLength() {
            return value.length + 3;
        }
    }
}
