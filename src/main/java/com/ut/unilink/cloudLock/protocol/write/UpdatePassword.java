/*
 * Builds the message that changes the unlock password, sending the password as ASCII bytes after a
 * one-byte length.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 修改开锁密码 0x4C：序号、密码长度、密码(ASCII 数字)
 */
public class UpdatePassword extends Request<Void> {
    private byte[] password;

    public UpdatePassword(String password) {
        // A null password throws NullPointerException here. Non-ASCII characters become '?', and
        // no length or digit check is made.
        this.password = password.getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x4C);
        // e.g. a 6-digit password gives 2+1+6 = 9 bytes.
        ByteBuffer writer = ByteBuffer.allocate(3 + password.length);
        writer.putShort((short) sequence);
        writer.put((byte) password.length);
        writer.put(password);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }
}
