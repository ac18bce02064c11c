/*
 * Sends one firmware frame and returns the 2-byte frame number taken from the lock's reply.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 固件帧 0x5D：序号、升级目标、帧序号(2字节)、帧内容；应答为设备收到的帧序号
 */
public class SendFirmwareFrame extends Request<Short> {
    private byte pid;
    private short frameIndex;
    private byte[] frameData;

    public SendFirmwareFrame(byte pid, short frameIndex, byte[] frameData) {
        this.pid = pid;
        this.frameIndex = frameIndex;
        this.frameData = frameData == null ? new byte[0] : frameData;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x5D);
        // Five header bytes (2 sequence, target, 2 frame index) come before the frame, and unlike
        // DataCommand no length byte is written.
        ByteBuffer writer = ByteBuffer.allocate(5 + frameData.length);
        writer.putShort((short) sequence);
        writer.put(pid);
        writer.putShort(frameIndex);
        writer.put(frameData);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Short parseResponse(LockMessage resp) {
        // Reads the first two bytes as a signed big-endian short; a shorter reply throws
        // BufferUnderflowException.
        return ByteBuffer.wrap(resp.getData()).getShort();
    }
}
