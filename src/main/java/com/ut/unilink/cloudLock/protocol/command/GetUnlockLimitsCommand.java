/*
 * Builds command 0x56, which always sends the 0xFF marker followed by the mode, and parses the
 * reply into UnlockLimitInfo records of 4 bytes each. The mode field is shared: the constructor
 * sets it, buildRequest sends it, and parseResponse replaces it when the reply starts with the
 * marker.
 */
package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.protocol.data.UnlockLimitInfo;
import com.ut.unilink.cloudLock.request.Request;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GetUnlockLimitsCommand extends Request<GetUnlockLimitsCommand.UnlockLimitsResponse> {
    private int mode = 1;

    public GetUnlockLimitsCommand(int mode) {
        this.mode = mode;
    }

    public static class UnlockLimitsResponse {
        public List<UnlockLimitInfo> limits = new ArrayList<>();
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage command = new LockMessage();
        command.setCommand((byte) 0x56);
        // The body has a fixed 4 bytes: the sequence (2 bytes, big-endian as ByteBuffer writes by
        // default), the marker, then the mode.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putShort((short) sequence);
        buffer.put((byte) 0xFF);
        buffer.put((byte) mode);
        command.setData(buffer.array());
        return command;
    }

    @Override
    public UnlockLimitsResponse parseResponse(LockMessage response) {
        ByteBuffer buffer = ByteBuffer.wrap(response.getData());
        // The first byte is read unsigned so that 0xFF compares equal to 255 rather than -1.
        int count = buffer.get() & 0xFF;
        // 0xFF marks a response that carries the mode before the real count
        if (count == 0xFF) {
            mode = (int) buffer.get();
            count = (int) buffer.get();
        }
        UnlockLimitsResponse resp = new UnlockLimitsResponse();
        for (int i = 0; i < count; i++) {
            UnlockLimitInfo info = new UnlockLimitInfo();
            // Each record takes 4 bytes: a signed 16-bit auth id, then the limit and the unlocked
            // count as unsigned bytes (255: no limit).
            info.setAuthId(buffer.getShort());
            info.setUnlockLimit(buffer.get() & 0xFF);
            info.setUnlockedCount(buffer.get() & 0xFF);
            resp.limits.add(info);
        }
        return resp;
    }
}
