/*
 * Builds the request that writes a list of key records to the lock under command code 80, and
 * treats any response as success. The payload is a sequence number, a group index, a mode byte and
 * a key count, followed by a fixed six-byte record for each key.
 */
package com.ut.unilink.cloudLock.protocol.command;

import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.util.Logger;

import java.nio.ByteBuffer;
import java.util.List;

public class WriteKeyInfosCommand extends Request<Void> {

    private int mode = 1;
    private int groupIndex = 0;
    private List<KeyInfo> keys;

    /**
     * A null list is rejected up front because buildRequest reads its size. An empty list is
     * accepted and yields a six-byte payload with a count of zero.
     */
    public WriteKeyInfosCommand(List<KeyInfo> keys, int mode, int groupIndex) {
        if (keys == null) {
            throw new IllegalArgumentException("写入的钥匙列表不能为null");
        }
        this.mode = mode;
        this.groupIndex = groupIndex;
        this.keys = keys;
    }

    @Override
    public LockMessage buildRequest() {
        Logger.info("WriteKeyInfos---build");
        LockMessage message = new LockMessage();
        message.setCommand((byte) 80);
        int n = keys.size();
        // The payload is six header bytes plus six bytes per key (2 id, 1 type, 1 flags, 2 count).
        // For two keys that is 6 + 12 = 18 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(2 + 2 + 1 + 1 + n * 6);
        buffer.putShort((short) Request.sequence);
        buffer.putShort((short) this.groupIndex);
        buffer.put((byte) mode);
        buffer.put((byte) n);
        for (int i = 0; i < keys.size(); i++) {
            KeyInfo key = keys.get(i);
            buffer.putShort((short) key.getId());
            buffer.put(key.getKeyType());
            buffer.put(key.getFlags());
            buffer.putShort((short) key.getCount());
        }
        message.setData(buffer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage response) {
        // 写入成功
        return null;
    }
}
