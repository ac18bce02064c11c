/*
 * Reads a reply's lead byte, then a 4-byte field only when at least four bytes remain, and keeps
 * none of it.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.stream.ByteReader;

public class EmptyPacket implements ReceiveItem {
    @Override
    public void read(ByteReader reader) {
        reader.readInt(1);
        if (reader.remaining() >= 4) {
            reader.readInt(4);
        }
    }
}
