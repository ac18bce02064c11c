/*
 * Builds the 3-byte set-volume message; nothing in the reply is parsed.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 设置音量 0x4B：序号、音量
 */
public class SetVolume extends Request<Void> {
    private int volume;

    public SetVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x4B);
        ByteBuffer writer = ByteBuffer.allocate(3);
        writer.putShort((short) sequence);
        // Only the low 8 bits of volume are sent, so 256 arrives as 0; no range check is made
        // here.
        writer.put((byte) volume);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }
}
