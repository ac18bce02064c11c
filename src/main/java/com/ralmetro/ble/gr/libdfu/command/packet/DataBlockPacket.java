/*
 * Sends one slice of a byte array behind a 7-byte header: a kind byte, a 4-byte address and a
 * 2-byte length.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteWriter;

public class DataBlockPacket implements SendItem {
    private int kind;
    public int address;
    private byte[] data;
    private int offset;
    private int length;

    @Override
    public void write(ByteWriter writer) {
        writer.writeInt(kind, 1);
        writer.writeInt(address, 4);
        writer.writeInt(length, 2);
        // setData must be called first, because write copies length bytes starting at offset from
        // the array the caller passed in.
        writer.writeBytes(data, offset, length);
    }


    public void setData(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public void setType(boolean isEncrypted, int type) {
        // The low four bits hold the type and bit 4 marks encryption; for example, type 2
        // encrypted gives 0x12, and type 0x13 unencrypted gives 0x03.
        kind = type & 0xF;
        if (isEncrypted) {
            kind |= 0x10;
        }
    }

    @Override
    public int getLength() {
        return length + 7;
    }
}
