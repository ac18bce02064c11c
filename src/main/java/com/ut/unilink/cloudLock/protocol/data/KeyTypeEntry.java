/*
 * Gives the payload size for entries that ElectInfo reads: one byte for types 0, 1 and 2, and none
 * for any other type.
 */
package com.ut.unilink.cloudLock.protocol.data;

public class KeyTypeEntry extends TypedEntry {

    public KeyTypeEntry(byte type) {
        super(type);
    }

    @Override
    public int payloadLength(byte type) {
        int length = 0;
        switch (type) {
            case (byte) 0:
                length = 1;
                break;
            case (byte) 1:
                length = 1;
                break;
            case (byte) 2:
                length = 1;
                break;
            default:
                length = 0;
                break;
        }
        return length;
    }
}
