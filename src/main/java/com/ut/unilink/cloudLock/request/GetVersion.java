package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 获取版本指令
 */
public class GetVersion extends Request<GetVersion.VersionInfo2> {

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x2B);
        // Status is 0x01 for this command, unlike ReadLockInfo.
        message.setStatus(0x01);
        return message;
    }

    @Override
    public VersionInfo2 parseResponse(LockMessage resp) {
        ByteBuffer reader = ByteBuffer.wrap(resp.getData());
        VersionInfo2 info = new VersionInfo2();
        // Reads the first two bytes as a big-endian signed short; shorter data throws
        // BufferUnderflowException.
        info.version = reader.getShort();
        return info;
    }

    public static class VersionInfo2 {
        public short version;
    }
}
