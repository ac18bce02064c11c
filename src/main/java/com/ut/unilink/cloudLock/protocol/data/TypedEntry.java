/*
 * Pairs a one-byte type with a payload array sized by the subclass's payloadLength for that type.
 */
package com.ut.unilink.cloudLock.protocol.data;

public abstract class  TypedEntry {
    public byte type;
    public byte[] payload;

    public TypedEntry(byte type){
        this.type = type;
        this.payload = new byte[payloadLength(type)];
    }

    public abstract int payloadLength(byte type);
}
