package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 获取版本指令
 */
public class GetVersion extends Request<GetVersion.VersionResponse> {

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x2B);
        // Status is 0x01 for this command, unlike ReadLockInfo.
        message.setStatus(0x01);
        return message;
    }

    @Override
    public VersionResponse parseResponse(LockMessage resp) {
        ByteBuffer reader = ByteBuffer.wrap(resp.getData());
        VersionResponse info = new VersionResponse();
        // Reads the first two bytes as a big-endian signed short; shorter data throws
        // BufferUnderflowException.
        info.version = reader.getShort();
        return info;
    }

    public static class VersionResponse {
        public short version;
    }
}
