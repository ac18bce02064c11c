/*
 * Reads a reply's first byte into status and leaves any further bytes unread.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.stream.ByteReader;

public class StatusPacket implements ReceiveItem {
    public int status;

    @Override
    public void read(ByteReader reader) {
        status = reader.readInt(1);
    }
}
