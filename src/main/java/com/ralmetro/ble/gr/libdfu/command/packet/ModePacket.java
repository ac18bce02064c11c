/*
 * Sends and reads a frame chosen by a kind byte. Kind 3 sends a 4-byte value and a 2-byte extra;
 * other kinds send a 2-byte size, then kind 1 adds a 2-byte param and kind 0 adds a
 * length-prefixed payload. On read, one byte is skipped, and for kind 1 the payload is filled from
 * a length-prefixed field.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteReader;
import framework.link.buffer.codec.stream.ByteWriter;

public class ModePacket implements SendItem, ReceiveItem {
    private int kind;
    private int size;
    private int param;
    private byte[] payload;
    private int value;
    private int extra;

    @Override
    public void write(ByteWriter writer) {
        writer.writeInt(kind, 1);
        if (kind == 3) {
            writer.writeInt(value, 4);
            writer.writeInt(extra, 2);
        } else {
            writer.writeInt(size, 2);
            if (kind == 1) {
                writer.writeInt(param, 2);
            } else if (kind == 0) {
                if (payload != null) {
                    writer.writeInt(payload.length, 2);
                    writer.writeArray(payload);
                } else {
                    writer.writeInt(0, 2);
                }
            }
        }
    }

    @Override
    public void read(ByteReader reader) {
        reader.readInt(1);
        kind = reader.readInt(1);
        // A kind 3 reply ends after the kind byte, so size and payload keep their earlier values.
        if (kind == 3) return;
        size = reader.readInt(2);
        if (kind == 1) {
            int len = reader.readInt(2);
            payload = new byte[len];
            reader.readBytes(payload, 0, len);
        }
    }

    @Override
    public int getLength() {
        // Kind 0 is 1+2+2 plus the payload, so an 8-byte payload gives 13; kind 1 is 5; kind 2
        // writes only kind and size, giving 3; kind 3 is 1+4+2 = 7; any other kind gives 0.
        switch (kind) {
            case 0:
                return 5 + (payload != null ? payload.length : 0);
            case 1:
                return 5;
            case 2:
                return 3;
            case 3:
                return 7;
            default:
                return 0;
        }
    }
}
