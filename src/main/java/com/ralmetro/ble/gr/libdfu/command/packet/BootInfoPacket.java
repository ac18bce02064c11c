/*
 * Decodes a reply into a type byte, two flag bits and a list of Item records cut from the rest of
 * the payload; a final reply carries no items.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import com.ralmetro.ble.gr.libdfu.core.model.Item;
import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.stream.ByteReader;
import java.util.ArrayList;

public class BootInfoPacket implements ReceiveItem {
    public int type;
    public boolean isFinal;
    public boolean hasExtra;
    public int count;
    public ArrayList<Item> items = new ArrayList<>();

    @Override
    public void read(ByteReader reader) {
        type = reader.readInt(1);
        // Bit 0 of this byte marks the final reply and bit 4 sets hasExtra; the other bits are
        // ignored.
        int flags = reader.readInt(1);
        isFinal = ((flags & 0x01) != 0);
        hasExtra = ((flags & 0x10) != 0);

        if (!isFinal) {
            // Four bytes are skipped, and the next two give the content length in bytes, not in
            // items.
            reader.readInt(4);
            count = reader.readInt(2);
            Item item = new Item();
            if (count >= item.getSize()) {
                // The loop steps i by one item size, so a partial item still gets a turn; for
                // example, a count of 2.5 item sizes makes three attempts, and the third is kept
                // only if the reader still holds a whole item.
                for (int i = 0; i < count; i += item.getSize()) {
                    item = new Item();
                    if (item.getSize() > reader.remaining()) break;
                    item.read(reader);
                    items.add(item);
                }
            } else {
                // Content shorter than one item: wrap it in a single placeholder entry
                item.setTag(0x4744); // GD
                item.setVersion(0x0000);
                item.setName("BootInfo"); // Name
                item.getBody().read(reader);
                items.add(item);
            }
        }
    }
}
