package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.persisant.ConstParams;

import java.nio.ByteBuffer;

/**
 * Command 0x57 sends no body; the response gives key type, key number and two 16-bit times.
 */
public class GetRegistStatusCommand extends Request<Void> {

    @Override
    public LockMessage buildRequest() {
        LockMessage command = new LockMessage();
        command.setCommand((byte) 0x57);
        command.setStatus(0);
        return command;
    }

    private int startTime;
    private int endTime;
    private ConstParams.KeyRegistType keyType = ConstParams.KeyRegistType.FINGER;
    private int keyNumber = 0;

    public int getStartTime()
    {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public ConstParams.KeyRegistType getKeyType() {
        return keyType;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    @Override
    public Void parseResponse(LockMessage response) {
        ByteBuffer buffer = ByteBuffer.wrap(response.getData());
        keyType = ConstParams.KeyRegistType.getFromInt(buffer.get());
        keyNumber = (int)buffer.get();
        // getShort is signed, so times above 32767 come out negative.
        startTime = buffer.getShort();
        endTime = buffer.getShort();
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
