/*
 * Requests up to count unlock records and turns the reply into KeyEntry objects in the order they
 * arrive.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.protocol.data.KeyEntry;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取开锁记录 0x54：序号、条数；应答为条数与记录(钥匙ID 2字节、类型、记录数据)
 */
public class ReadKeyEntries extends Request<ReadKeyEntries.Result> {
    private int count;

    public ReadKeyEntries(int count) {
        this.count = count;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x54);
        ByteBuffer writer = ByteBuffer.allocate(3);
        writer.putShort((short) sequence);
        // count is sent as one byte, so only its low 8 bits reach the lock.
        writer.put((byte) count);
        message.setData(writer.array());
        return message;
    }

    @Override
    public Result parseResponse(LockMessage resp) {
        Result result = new Result();
        byte[] data = resp.getData();
        // Empty or null data gives an empty entry list.
        if (data == null || data.length == 0) {
            return result;
        }
        ByteBuffer reader = ByteBuffer.wrap(data);
        int n = reader.get() & 0xFF;
        // Each entry takes 7 bytes: 2 for the id, 1 for the type and 4 read straight into the
        // array that getData returns. Unlike KeyOperation there is no length guard, so a short
        // reply throws BufferUnderflowException.
        for (int i = 0; i < n; i++) {
            KeyEntry entry = new KeyEntry();
            entry.setId(reader.getShort());
            entry.setType(reader.get() & 0xFF);
            reader.get(entry.getData());
            result.entries.add(entry);
        }
        return result;
    }

    public static class Result {
        public List<KeyEntry> entries = new ArrayList<>();
    }
}
