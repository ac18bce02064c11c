/*
 * Builds the 0x5B data frame that carries one chunk of bytes; nothing in the reply is used, so
 * parseResponse returns null.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 数据命令 0x5B：序号、帧序号、数据长度、数据
 */
public class DataCommand extends Request<Void> {
    private int frameIndex;
    private byte[] frameData;

    public DataCommand(int frameIndex, byte[] frameData) {
        this.frameIndex = frameIndex;
        this.frameData = frameData == null ? new byte[0] : frameData;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x5B);
        // Four header bytes (2 sequence, frame index, length) plus the data. The length field is
        // one byte, so only the low 8 bits of the data length are sent.
        ByteBuffer writer = ByteBuffer.allocate(4 + frameData.length);
        writer.putShort((short) sequence);
        writer.put((byte) frameIndex);
        writer.put((byte) frameData.length);
        writer.put(frameData);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }
}
