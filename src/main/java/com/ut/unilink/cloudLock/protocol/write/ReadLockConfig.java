/*
 * Requests the lock's settings and decodes the three-byte reply into a LockConfig wrapped in a
 * Result.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.protocol.data.LockConfig;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.util.BitUtils;

import java.nio.ByteBuffer;

/**
 * 读取锁设置 0x4A：应答为标志字节(位0 alarm 位1 silent 位2 enabled 位3 locked)、volume、delay；
 * its callers hand them to the backend as doorbell, normally open, beeper, pry alarm, alarm volume
 * and volume (LockUtils.reportLockState, LockOpenViewModel)
 */
public class ReadLockConfig extends Request<ReadLockConfig.Result> {

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x4A);
        ByteBuffer writer = ByteBuffer.allocate(2);
        // The request data is only the 2-byte sequence.
        writer.putShort((short) sequence);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Result parseResponse(LockMessage resp) {
        ByteBuffer reader = ByteBuffer.wrap(resp.getData());
        // Each flag is tested on its own bit through BitUtils.getBit, so bits 4 to 7 are ignored.
        // With the documented bit order, flags 0x05 sets alarm and enabled and leaves silent and
        // locked false.
        int flags = reader.get();
        LockConfig config = new LockConfig();
        config.setAlarm(BitUtils.getBit(flags, 0) == 1);
        config.setSilent(BitUtils.getBit(flags, 1) == 1);
        config.setEnabled(BitUtils.getBit(flags, 2) == 1);
        config.setLocked(BitUtils.getBit(flags, 3) == 1);
        // volume and delay are read as unsigned bytes, 0 to 255; a reply shorter than three bytes
        // throws BufferUnderflowException.
        config.setVolume(reader.get() & 0xFF);
        config.setDelay(reader.get() & 0xFF);
        Result result = new Result();
        result.config = config;
        return result;
    }

    public static class Result {
        public LockConfig config;
    }
}
