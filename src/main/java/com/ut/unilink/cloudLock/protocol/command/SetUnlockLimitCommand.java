/*
 * Builds command 0x52, which carries a 16-bit unlock limit; the reply body is not read, and
 * parseResponse returns null.
 */
package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.request.Request;

import java.nio.ByteBuffer;

public class SetUnlockLimitCommand extends Request<Void>
{
    private int limit;

    public SetUnlockLimitCommand(int limit)
    {
        this.limit = limit;
    }

    @Override
    public LockMessage buildRequest()
    {
        LockMessage command = new LockMessage();
        command.setCommand((byte) 0x52);

        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putShort((short) sequence);
        // The cast keeps only the low 16 bits, so 70000 is sent as 70000 - 65536 = 4464.
        buffer.putShort((short) limit);
        command.setData(buffer.array());
        return command;
    }

    @Override
    public Void parseResponse(LockMessage response)
    {
        return null;
    }
}
