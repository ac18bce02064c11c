// Stand-in for framework.link.buffer.codec.item.SendItem of the "framework.link.buffer" byte codec
// (outside code, not served by any registry): only what com.ralmetro's DFU packets implement.
package framework.link.buffer.codec.item;

import framework.link.buffer.codec.stream.ByteWriter;

/**
 * Something that encodes itself into a ByteWriter; getLength is the number of bytes write emits.
 */
public interface SendItem {
    void write(ByteWriter writer);

    int getLength();
}
