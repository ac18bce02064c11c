/*
 * Sends one of two forms, and the setter called last picks which one. The range form is an enabled
 * byte followed by a 4-byte start and a 4-byte end; the item form is a zero byte followed by an
 * optional Item.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import com.ralmetro.ble.gr.libdfu.core.model.Item;
import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteWriter;

public class ConditionalPacket implements SendItem {
    private boolean configured = false;
    private boolean enabled;
    private int start;
    private int end;
    private Item subItem;

    @Override
    public void write(ByteWriter writer) {
        if (configured) {
            writer.writeInt(enabled ? 0x1 : 0x0, 1);
            writer.writeInt(start, 4);
            writer.writeInt(end, 4);
        } else {
            // The item form's lead byte is 0, the same lead byte a range with enabled false would
            // have.
            writer.writeInt(0x00, 1);
            if (subItem != null) {
                subItem.write(writer);
            }
        }
    }

    public void setItem(Item subItem) {
        configured = false;
        enabled = false;
        this.subItem = subItem;
    }

    public void setRange(boolean enabled, int start, int end) {
        configured = true;
        this.enabled = enabled;
        this.start = start;
        this.end = end;
    }

    @Override
    public int getLength() {
        // The range form is 1+4+4 = 9 bytes; the item form is 1 plus the item's size, or just 1
        // when no item is set.
        if (configured) return 9;
        return 1 + (subItem != null ? subItem.getSize() : 0);
    }
}
