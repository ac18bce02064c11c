/*
 * Supplies payloadLength, which gives the number of data bytes an entry carries for its type byte.
 * Any other type value, including a negative byte, falls to the zero-length default.
 */
package com.ut.unilink.cloudLock.protocol.data;

/**
 * 大包同步数据中的条目：类型0电量、1状态各1字节，2为2字节，其余无数据
 */
public class ElectEntry extends TypedEntry {

    public ElectEntry(byte type) {
        super(type);
    }

    @Override
    public int payloadLength(byte type) {
        switch (type) {
            case (byte) 0:
            case (byte) 1:
                return 1;
            case (byte) 2:
                return 2;
            default:
                return 0;
        }
    }
}
