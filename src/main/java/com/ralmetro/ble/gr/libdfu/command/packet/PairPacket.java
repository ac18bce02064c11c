/*
 * Sends a fixed 5-byte record, a one-byte index followed by a four-byte value, so getLength needs
 * no computation.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteWriter;

public class PairPacket implements SendItem {
    public int index;
    public int value;

    @Override
    public void write(ByteWriter writer) {
        writer.writeInt(index, 1);
        writer.writeInt(value, 4);
    }


    @Override
    public int getLength() {
        return 5;
    }
}
