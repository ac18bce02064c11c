/*
 * Sends the 0x5E read request with no data and returns the reply bytes as they are, without
 * parsing them.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

/**
 * 读取锁内数据 0x5E，应答数据原样返回
 */
public class ReadBytes extends Request<byte[]> {

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x5E);
        return message;
    }

    @Override
    public byte[] parseResponse(LockMessage resp) {
        return resp.getData();
    }
}
