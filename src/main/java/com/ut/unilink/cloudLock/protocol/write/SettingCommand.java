/*
 * Builds the 4-byte restart-settings message; the reply is not parsed, and parseResponse returns
 * null.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 重启设置 0x59：序号、升级目标、重启标志
 */
public class SettingCommand extends Request<Void> {
    private int persistFlag;
    private int versionFlag;

    public SettingCommand(int persistFlag, int versionFlag) {
        this.persistFlag = persistFlag;
        this.versionFlag = versionFlag;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x59);
        ByteBuffer writer = ByteBuffer.allocate(4);
        // After the 2-byte sequence come persistFlag and versionFlag as single bytes, each cut to
        // its low 8 bits; they are not checked against PersistType.
        writer.putShort((short) sequence);
        writer.put((byte) persistFlag);
        writer.put((byte) versionFlag);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }
}
