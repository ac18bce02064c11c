/*
 * Checks a 6-byte admin password with command 0x2C and status 0x01, and does not read the reply
 * body.
 */
package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.transport.LockMessage;

public class VerifyAdminPassword extends Request<Void> {
    private byte[] password;

    public VerifyAdminPassword(byte[] password) {
        if (password == null || password.length != 6) {
            throw new IllegalArgumentException("管理员密码不能为空并且长度必须为6");
        }
        this.password = password;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setStatus(0x01);
        message.setCommand((byte) 0x2C);
        // The stored array itself becomes the body, with no sequence number.
        message.setData(password);
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }

}
