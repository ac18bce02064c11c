/*
 * Writes a group of KeyInfo entries with command 0x31, sending a header of sequence, group, mode
 * and count and then a fixed-size record per key; the reply body is ignored.
 */
package com.ut.unilink.cloudLock.write;

import com.ut.unilink.cloudLock.protocol.data.KeyInfo;
import com.ut.unilink.cloudLock.request.Request;
import com.ut.unilink.cloudLock.transport.LockMessage;
import com.ut.unilink.util.Logger;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 写入一组KeyInfo
 */
public class WriteKeyInfos extends Request<Void> {
    private int mode = 1;
    private int group;
    private List<KeyInfo> keys;

    public WriteKeyInfos(List<KeyInfo> keys, int mode, int group) {
        // An empty list is allowed and yields a 5-byte body with count 0.
        if (keys == null) {
            throw new IllegalArgumentException("写入的钥匙列表不能为null");
        }
        // mode replaces the default of 1.
        this.mode = mode;
        this.group = group;
        this.keys = keys;
    }

    @Override
    public LockMessage buildRequest() {
        Logger.debug("WriteKeyInfos---build");
        LockMessage message = new LockMessage();
        message.setCommand((byte) 0x31);
        int keyCount;
        keyCount = keys.size();
        // 5 header bytes plus 4 per key, so 3 keys make a 17-byte body.
        ByteBuffer writer = ByteBuffer.allocate(5 + keyCount * 4);
        writer.putShort((short) sequence);
        writer.put((byte) group);
        writer.put((byte) mode);
        // The count is one byte, so more than 255 keys wrap here while the loop still writes every
        // key.
        writer.put((byte) keyCount);

        for (int i = 0; i < keys.size(); i++) {
            KeyInfo key = keys.get(i);
            writer.put((byte) key.getId());
            writer.put(key.getKeyType());
            writer.put(key.getFlags());
            writer.put((byte) key.getCount());
        }
        message.setData(writer.array());
        return message;
    }

    @Override
    public Void parseResponse(LockMessage response) {
        return null;
    }
}
