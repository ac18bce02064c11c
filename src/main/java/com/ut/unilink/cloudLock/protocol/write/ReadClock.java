/*
 * Requests the lock's clock and returns it as a count of seconds.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 读取锁时间 0x5F，应答为4字节无符号秒数
 */
public class ReadClock extends Request<ReadClock.Result> {

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x5F);
        message.setStatus(0x01);
        return message;
    }

    @Override
    public Result parseResponse(LockMessage resp) {
        Result result = new Result();
        // The first four bytes are read big-endian and masked to an unsigned long; a reply shorter
        // than four bytes throws BufferUnderflowException.
        result.seconds = ByteBuffer.wrap(resp.getData()).getInt() & 0xFFFFFFFFL;
        return result;
    }

    public static class Result {
        public long seconds;
    }
}
