/*
 * Builds the header that announces a firmware transfer, giving the target, the number of frames
 * and the checksum; no reply data is parsed.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 后台 update 命令 0x5A：序号、升级目标、帧总数(2字节)、固件和校验(4字节)
 */
public class SendUpdateHeader extends Request<Void> {
    private int type;
    private int frameCount;
    private int checksum;

    public SendUpdateHeader(int type, int frameCount, int checksum) {
        this.type = type;
        this.frameCount = frameCount;
        this.checksum = checksum;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x5A);
        // Nine bytes: 2 sequence, 1 target, 2 frame count and 4 checksum, all big-endian. type and
        // frameCount are cut to their low 8 and 16 bits.
        ByteBuffer writer = ByteBuffer.allocate(9);
        writer.putShort((short) sequence);
        writer.put((byte) type);
        writer.putShort((short) frameCount);
        writer.putInt(checksum);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }
}
