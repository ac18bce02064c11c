/*
 * Requests the lock's message counter and returns it as a short in a CounterResponse; the request
 * carries no data.
 */
package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 读取锁的消息计数 0x2B，应答为2字节计数
 */
public class ReadMessageCounter extends Request<ReadMessageCounter.CounterResponse> {

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x2B);
        // Status is 0x01 for this command, unlike ReadLockInfo.
        message.setStatus(0x01);
        return message;
    }

    @Override
    public CounterResponse parseResponse(LockMessage resp) {
        ByteBuffer reader = ByteBuffer.wrap(resp.getData());
        CounterResponse info = new CounterResponse();
        // Reads the first two bytes as a big-endian signed short; shorter data throws
        // BufferUnderflowException.
        info.counter = reader.getShort();
        return info;
    }

    public static class CounterResponse {
        /**
         * Signed, so counts above 32767 read as negative; counter & 0xFFFF gives the unsigned
         * value.
         */
        public short counter;
    }
}
