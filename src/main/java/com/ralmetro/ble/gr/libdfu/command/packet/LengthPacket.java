/*
 * Reads a reply header, keeps its 2-byte length and skips that many payload bytes.
 */
package com.ralmetro.ble.gr.libdfu.command.packet;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.stream.ByteReader;

public class LengthPacket implements ReceiveItem {
    public int dataLength;

    @Override
    public void read(ByteReader reader) {
        reader.readInt(1);
        reader.readInt(4);
        dataLength = reader.readInt(2);
        // The declared length is clamped to the bytes left in the reader, so a short reply is not
        // read past its end; for example, 20 declared with 12 remaining keeps and skips 12.
        if (dataLength > reader.remaining()) {
            dataLength = reader.remaining();
        }

        if (dataLength < 0) {
            dataLength = 0;
        }

        reader.readBytes(new byte[dataLength], 0, dataLength);

    }
}
