/*
 * Reads a 9-byte reply, one byte followed by two 4-byte fields, and keeps none of the values.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.stream.ByteReader;

public class ResultPacket implements ReceiveItem {
    @Override
    public void read(ByteReader reader) {
        reader.readInt(1);
        reader.readInt(4);
        reader.readInt(4);
    }
}
