/*
 * Requests one stored record by its index with command 0x23 and splits the reply into a leading
 * type byte and the remaining bytes as payload.
 */
package com.ut.unilink.cloudLock.request;

import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;

/**
 * 读取记录
 *
 */
public class ReadRecord extends Request<ReadRecord.RecordResponse> {
    private byte index;

    public ReadRecord(byte index) {
        this.index = index;
    }

    @Override
    public LockMessage buildRequest() {
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x23);
        // The body is the 2-byte big-endian sequence number followed by the index byte.
        ByteBuffer writer = ByteBuffer.allocate(3);
        writer.putShort((short) sequence);
        writer.put(index);
        message.setData(writer.array());
        return message;
    }

    @Override
    public RecordResponse parseResponse(LockMessage resp) {
        ByteBuffer reader = ByteBuffer.wrap(resp.getData());
        RecordResponse r = new RecordResponse();
        // An empty reply body makes this get throw BufferUnderflowException.
        r.type = reader.get();
        byte[] data = new byte[reader.remaining()];
        reader.get(data);
        r.payload = data;
        return r;
    }

    public static class RecordResponse {
        public byte type;
        public byte[] payload;
    }
}
