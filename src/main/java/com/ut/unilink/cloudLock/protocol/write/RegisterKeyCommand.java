/*
 * Builds the key-enrolment control message; the reply is not parsed, so parseResponse returns
 * null.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.persisant.ConstParams;

import java.nio.ByteBuffer;

/**
 * 钥匙录入控制 0x55：序号、是否授权钥匙、钥匙类型、控制(开始/继续/结束/完成)
 */
public class RegisterKeyCommand extends Request<Void> {
    private boolean useAuth;
    private ConstParams.KeyRegistType registType;
    private ConstParams.KeyRegistControlInfo controlInfo;

    /**
     * registType and controlInfo are stored as given; if either is null, buildRequest throws
     * NullPointerException.
     */
    public RegisterKeyCommand(boolean useAuth, ConstParams.KeyRegistType registType, ConstParams.KeyRegistControlInfo controlInfo) {
        this.useAuth = useAuth;
        this.registType = registType;
        this.controlInfo = controlInfo;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x55);
        // Five bytes: 2 sequence, the auth flag as 1 or 0, then the enum values of registType and
        // controlInfo; e.g. PASSWORD with CONTIMUE writes 01 01.
        ByteBuffer writer = ByteBuffer.allocate(5);
        writer.putShort((short) sequence);
        writer.put((byte) (useAuth ? 1 : 0));
        writer.put((byte) registType.getValue());
        writer.put((byte) controlInfo.getValue());
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage resp) {
        return null;
    }
}
