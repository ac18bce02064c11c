// Stand-in for framework.link.buffer.codec.item.ReceiveItem of the "framework.link.buffer" byte
// codec (outside code, not served by any registry): only what com.ralmetro's DFU packets implement.
package framework.link.buffer.codec.item;

import framework.link.buffer.codec.stream.ByteReader;

/**
 * Something that decodes itself from a ByteReader.
 */
public interface ReceiveItem {
    void read(ByteReader reader);
}
