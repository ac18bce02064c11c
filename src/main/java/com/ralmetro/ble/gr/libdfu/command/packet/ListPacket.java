/*
 * Sends a header made of a complete flag, a 4-byte offset and a 2-byte content length, followed by
 * the entries' bytes only when complete is true.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import com.ralmetro.ble.gr.libdfu.core.model.Item;
import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteWriter;
import java.util.ArrayList;
import java.util.List;

public class ListPacket implements SendItem {
    public boolean complete;
    public int offset;
    public int contentLength;
    public List<Item> entries = new ArrayList<>();

    @Override
    public void write(ByteWriter writer) {
        writer.writeInt(complete ? 1 : 0, 1);
        writer.writeInt(offset, 4);
        writer.writeInt(contentLength, 2);
        if (!complete) return;
        for (Item entry : entries) {
            // Writing stops at the first entry that no longer fits in the writer, and any later
            // entries are dropped.
            if (writer.remaining() < entry.getSize()) break;
            entry.write(writer);
        }
    }

    @Override
    public int getLength() {
        // getLength also sets contentLength to the sum of the entry sizes, so it must run before
        // write for the header to carry that sum; for example, entries of 8 and 12 bytes give 20
        // and a total of 27.
        if (!complete) return 7;
        int length = 0;
        for (Item entry : entries) {
            length += entry.getSize();
        }
        contentLength = length;
        return 1 + 4 + 2 + contentLength;
    }
}
