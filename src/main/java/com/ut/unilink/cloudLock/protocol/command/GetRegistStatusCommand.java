package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.persisant.ConstParams;

import java.nio.ByteBuffer;

/**
 * Command 0x57 sends no body; the response gives key type, enrolment status, then the key's id
 * and number within its type (16 bits each).
 */
public class GetRegistStatusCommand extends Request<Void> {

    @Override
    public LockMessage buildRequest() {
        LockMessage command = new LockMessage();
        command.setCommand((byte) 0x57);
        command.setStatus(0);
        return command;
    }

    private int keyId;
    private int keyInId;
    private ConstParams.KeyRegistType keyType = ConstParams.KeyRegistType.FINGER;
    private int registStatus = 0;

    public int getKeyId()
    {
        return keyId;
    }

    public int getKeyInId() {
        return keyInId;
    }

    public ConstParams.KeyRegistType getKeyType() {
        return keyType;
    }

    public int getRegistStatus() {
        return registStatus;
    }

    @Override
    public Void parseResponse(LockMessage response) {
        ByteBuffer buffer = ByteBuffer.wrap(response.getData());
        keyType = ConstParams.KeyRegistType.getFromInt(buffer.get());
        registStatus = (int)buffer.get();
        // getShort is signed, so values above 32767 come out negative.
        keyId = buffer.getShort();
        keyInId = buffer.getShort();
        return null;
    }

    public static boolean isRegistCommandCode(int code)
    {
        // Matches code 87 only.
        if (code ==  31 + 56)
        {
            return true;
        }
        return false;
    }
}
