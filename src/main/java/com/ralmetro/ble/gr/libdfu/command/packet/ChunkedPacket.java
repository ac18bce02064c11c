/*
 * Sends and reads a frame chosen by a format byte: format 1 sends a 2-byte param, while any other
 * format sends a length-prefixed payload.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteReader;
import framework.link.buffer.codec.stream.ByteWriter;

public class ChunkedPacket implements SendItem, ReceiveItem {
    private int format;
    private int sequence;
    private int param;
    private byte[] payload;

    @Override
    public void write(ByteWriter writer) {
        writer.writeInt(format, 1);
        writer.writeInt(sequence, 2);
        if (format == 1) {
            writer.writeInt(param, 2);
        } else {
            if (payload != null) {
                writer.writeInt(payload.length, 2);
                writer.writeArray(payload);
            } else {
                writer.writeInt(0, 2);
            }
        }
    }

    @Override
    public void read(ByteReader reader) {
        // The first reply byte is skipped. Sequence and payload are read only for format 1; for
        // any other format they keep their earlier values.
        reader.readInt(1);
        format = reader.readInt(1);
        if (format == 1) {
            sequence = reader.readInt(2);
            int len = reader.readInt(2);
            payload = new byte[len];
            reader.readBytes(payload, 0, len);
        }
    }

    @Override
    public int getLength() {
        // Counts 1 format byte, 2 sequence bytes and 2 length or param bytes; for example, format
        // 0 with a 10-byte payload gives 15.
        if (format == 0) {
            return 5 + (payload != null ? payload.length : 0);
        }
        return 5;
    }
}
