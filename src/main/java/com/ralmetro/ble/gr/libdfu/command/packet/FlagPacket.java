/*
 * Writes and reads one settings record. A lead byte of 1 means enabled and is followed by eight
 * fields; on write, a disabled record is the single byte 2.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteReader;
import framework.link.buffer.codec.stream.ByteWriter;

public class FlagPacket implements SendItem, ReceiveItem {
    public boolean enabled;
    public int major;
    public int minor;
    public int interval;
    public int timeout;
    public int priority;
    public int retries;
    public int window;
    public int offset;

    @Override
    public void write(ByteWriter writer) {
        writer.writeInt(enabled ? 1 : 2, 1);
        if (enabled) {
            writer.writeInt(major, 1);
            writer.writeInt(minor, 1);
            writer.writeInt(interval, 2);
            writer.writeInt(timeout, 4);
            writer.writeInt(priority, 1);
            writer.writeInt(retries, 1);
            writer.writeInt(window, 2);
            writer.writeInt(offset, 4);
        }
    }

    @Override
    public void read(ByteReader reader) {
        // Any lead byte other than 1 counts as disabled and stops decoding there, leaving the
        // other fields at their previous values.
        enabled = reader.readInt(1) == 1;
        if (!enabled) return;
        major = reader.readInt(1);
        minor = reader.readInt(1);
        interval = reader.readInt(2);
        timeout = reader.readInt(4);
        priority = reader.readInt(1);
        retries = reader.readInt(1);
        window = reader.readInt(2);
        offset = reader.readInt(4);
    }

    @Override
    public int getLength() {
        // The enabled size is 1 lead byte plus 1+1+2+4+1+1+2+4 = 16 field bytes, giving 17.
        return enabled ? 17 : 1;
    }
}
