/*
 * Builds a key-permission request and parses the records and trailing count that the lock returns.
 * When the operation carries records, callers set them with setRecords before buildRequest. Each
 * record is appended through RecordItem.write, and each returned record is read back through
 * RecordItem.read.
 */
package com.ut.unilink.cloudLock.protocol.write;

import com.ut.unilink.cloudLock.protocol.data.RecordItem;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙权限操作 0x60：序号、操作(1添加 2修改 4查询)、标志、参数、参数个数与参数(各2字节)、
 * 记录个数与记录(各 RecordItem.SIZE 字节)。应答为记录个数(1字节)、记录，最后4字节为计数。
 */
public class KeyOperation extends Request<KeyOperation.Result> {
    private int command;
    private boolean flag;
    private int param;
    private int[] params;
    private List<RecordItem> records;

    public KeyOperation(int command, boolean flag, int param, int[] params) {
        this.command = command;
        this.flag = flag;
        this.param = param;
        this.params = params == null ? new int[0] : params;
    }

    public void setRecords(List<RecordItem> records) {
        this.records = records;
    }

    /**
     * Subclasses can override this to reuse the same layout under another command byte.
     */
    protected byte commandCode() {
        return 0x60;
    }

    @Override
    public LockMessage buildRequest() {
        int recordCount = records == null ? 0 : records.size();
        // Seven fixed bytes (2 sequence, command, flag, param, params count, record count) plus 2
        // per param and 16 per record; e.g. 2 params and 1 record give 7+4+16 = 27.
        ByteBuffer writer = ByteBuffer.allocate(7 + params.length * 2 + recordCount * RecordItem.SIZE);
        writer.putShort((short) sequence);
        writer.put((byte) command);
        writer.put((byte) (flag ? 1 : 0));
        writer.put((byte) param);
        writer.put((byte) params.length);
        for (int p : params) {
            writer.putShort((short) p);
        }
        writer.put((byte) recordCount);
        for (int i = 0; i < recordCount; i++) {
            records.get(i).write(writer);
        }
        LockMessage message = new LockMessage();
        message.setCommand(commandCode());
        message.setData(writer.array());
        return message;
    }

    @Override
    public Result parseResponse(LockMessage resp) {
        Result result = new Result();
        byte[] data = resp.getData();
        // Empty or null data returns an empty result with count 0.
        if (data == null || data.length == 0) {
            return result;
        }
        ByteBuffer reader = ByteBuffer.wrap(data);
        int count = reader.get() & 0xFF;
        // Parsing stops when fewer than 16 bytes remain, so a truncated reply yields only its
        // whole records. The count is read only if 4 bytes are left, and it is read as unsigned.
        for (int i = 0; i < count && reader.remaining() >= RecordItem.SIZE; i++) {
            result.records.add(RecordItem.read(reader));
        }
        if (reader.remaining() >= 4) {
            result.count = reader.getInt() & 0xFFFFFFFFL;
        }
        return result;
    }

    public static class Result {
        public List<RecordItem> records = new ArrayList<>();
        public long count;
    }
}
