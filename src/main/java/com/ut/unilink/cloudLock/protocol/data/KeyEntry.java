/*
 * Holds one unlock record parsed from a lock reply: an unsigned key id, a type byte and a 4-byte
 * big-endian seconds value that getTime scales to milliseconds.
 */
package com.ut.unilink.cloudLock.protocol.data;

import java.nio.ByteBuffer;

/**
 * 一条开锁记录：钥匙ID、钥匙类型，data 为4字节的开锁时间(秒)
 */
public class KeyEntry {
    private int id;
    private int type;
    private byte[] data = new byte[4];

    public void setId(int id) {
        // A short read as negative maps back to its unsigned value, e.g. -1 becomes 65535.
        this.id = id >= 0 ? id : id + 65536;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public int getKeyId() {
        return id;
    }

    public int getKeyType() {
        return type;
    }

    /**
     * 开锁时间，毫秒
     */
    public long getTime() {
        return (ByteBuffer.wrap(data).getInt() & 0xFFFFFFFFL) * 1000;
    }
}
