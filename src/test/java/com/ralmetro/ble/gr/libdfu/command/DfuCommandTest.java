/*
 * Encodes the request packets of the DFU commands into bytes and decodes their reply packets from
 * bytes, checking the exact layout. That layout uses single-byte fields, little-endian multi-byte
 * fields and a 40-byte serialized Item. Requests go through encode, which also proves that
 * getLength matches what write produces. Replies are built with ByteWriter and read back through
 * each command's packet.
 */
package com.ralmetro.ble.gr.libdfu.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmetro.ble.gr.libdfu.command.packet.BootInfoPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.ConditionalPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.DataBlockPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.LengthPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.ListPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.PairPacket;
import com.ralmetro.ble.gr.libdfu.command.packet.StatusPacket;
import com.ralmetro.ble.gr.libdfu.core.model.Item;
import framework.link.buffer.codec.item.SendItem;
import framework.link.buffer.codec.stream.ByteReader;
import framework.link.buffer.codec.stream.ByteWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DfuCommandTest {

    /**
     * Sizes the buffer from getLength and asserts nothing is left over, so a packet whose declared
     * length and written bytes disagree fails here.
     */
    private static byte[] encode(SendItem item) {
        byte[] out = new byte[item.getLength()];
        ByteWriter writer = new ByteWriter(out);
        item.write(writer);
        assertEquals(0, writer.remaining());
        return out;
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /**
     * A fixed Item whose tag 0x4744, version 0x0102 and size 6 appear little-endian in the encoded
     * bytes; only the load address and the name vary.
     */
    private static Item item(int loadAddr, String name) {
        Item item = new Item();
        item.setTag(0x4744);
        item.setVersion(0x0102);
        item.setName(name);
        item.getBody().binSize = 6;
        item.getBody().loadAddr = loadAddr;
        return item;
    }

    @Test
    public void requestPacketsForAFirmwareImage() {
        byte[] image = bytes(0xDE, 0xAD, 0xBE, 0xEF, 0x01, 0x02);

        DataBlockPacket block = ReportCommand.createDataBlock();
        block.setType(true, 0x13);
        block.address = 0x01040000 + 2;
        block.setData(image, 2, 4);
        // Type byte 0x13, then address 0x01040002 as 02 00 04 01, length 4 as 04 00, then image
        // bytes 2 to 5, for 11 bytes in all.
        assertArrayEquals(bytes(0x13, 0x02, 0x00, 0x04, 0x01, 0x04, 0x00, 0xBE, 0xEF, 0x01, 0x02),
                encode(block));

        PairPacket check = ValidateCommand.createPair();
        check.index = 1;
        check.value = 0x2F5;
        // Index as one byte, then value 0x2F5 as four little-endian bytes F5 02 00 00.
        assertArrayEquals(bytes(0x01, 0xF5, 0x02, 0x00, 0x00), encode(check));

        ConditionalPacket announce = ReceiveCommand.createConditional();
        announce.setItem(item(0x01040000, "app"));
        byte[] announced = encode(announce);
        // One flag byte plus the 40-byte Item; the first nine bytes are flag 0, tag 44 47, version
        // 02 01 and size 6 as 06 00 00 00.
        assertEquals(41, announced.length);
        assertArrayEquals(bytes(0x00, 0x44, 0x47, 0x02, 0x01, 0x06, 0x00, 0x00, 0x00),
                java.util.Arrays.copyOf(announced, 9));
        // The name starts 28 bytes into the Item (offset 29 once the flag byte is counted) and is
        // zero-terminated.
        assertArrayEquals(bytes('a', 'p', 'p', 0), java.util.Arrays.copyOfRange(announced, 29, 33));
        // A range replaces the item: flag, start, end.
        announce.setRange(true, 0x10, 0x20);
        // Nine bytes: flag 1, then start 0x10 and end 0x20 as four little-endian bytes each.
        assertArrayEquals(bytes(0x01, 0x10, 0, 0, 0, 0x20, 0, 0, 0), encode(announce));
    }

    @Test
    public void listPacketDropsItemsThatDoNotFit() {
        ListPacket list = CheckCommand.createList();
        list.complete = true;
        list.offset = 0x100;
        list.entries.add(item(1, "a"));
        list.entries.add(item(2, "b"));
        // Seven header bytes plus 40 per entry: 7 + 2 × 40 = 87.
        assertEquals(87, list.getLength());
        byte[] out = new byte[7 + 40 + 10];
        ByteWriter writer = new ByteWriter(out);
        list.write(writer);
        // Header bytes are the complete flag 01, offset 0x100 as 00 01 00 00, then 80 in two
        // bytes. The 50 bytes after the header hold only one 40-byte entry, so the second entry is
        // dropped and 10 bytes stay unused, while the header still states 80.
        assertArrayEquals(bytes(0x01, 0x00, 0x01, 0x00, 0x00, 80, 0x00), java.util.Arrays.copyOf(out, 7));
        assertEquals(10, writer.remaining());

        list.complete = false;
        // With complete false the entries are neither counted nor written, and the first byte is
        // 0.
        assertEquals(7, list.getLength());
        assertEquals(0x00, encode(list)[0]);
    }

    @Test
    public void bootInfoReplies() {
        Item running = item(0x01040000, "ble_app");
        byte[] reply = new byte[8 + 80];
        ByteWriter writer = new ByteWriter(reply);
        // Reply header: type byte 5, flag byte 0x10, four zero bytes, then 80 as the two-byte
        // length of the two Items that follow.
        writer.writeInt(0x05, 1);
        writer.writeInt(0x10, 1);
        writer.writeInt(0, 4);
        writer.writeInt(80, 2);
        running.write(writer);
        item(0x01080000, "second").write(writer);
        BootInfoPacket info = CheckCommand.create();
        info.read(new ByteReader(reply));
        assertEquals(5, info.type);
        // Flag byte 0x10 reads as hasExtra without isFinal; the 0x01 flag in the last reply reads
        // as isFinal.
        assertFalse(info.isFinal);
        assertTrue(info.hasExtra);
        assertEquals(2, info.items.size());
        assertEquals(0x01040000, info.items.get(0).getBody().loadAddr);
        assertEquals(0x01080000, info.items.get(1).getBody().loadAddr);

        // Fewer bytes than one item: the body alone, under a placeholder entry.
        byte[] shortReply = new byte[8 + 24];
        writer = new ByteWriter(shortReply);
        writer.writeInt(0x01, 1);
        writer.writeInt(0x00, 1);
        writer.writeInt(0, 4);
        writer.writeInt(24, 2);
        // Three four-byte fields in the order binSize, checksum, loadAddr; the other 12 of the
        // stated 24 bytes stay zero.
        writer.writeInt(0x3000, 4);
        writer.writeInt(0xABCD, 4);
        writer.writeInt(0x01002000, 4);
        info = CheckCommand.create();
        info.read(new ByteReader(shortReply));
        assertEquals(1, info.items.size());
        Item.Body body = info.items.get(0).getBody();
        assertEquals(0x3000, body.binSize);
        assertEquals(0xABCD, body.checksum);
        assertEquals(0x01002000, body.loadAddr);

        info = CheckCommand.create();
        // A reply of only the type and flag bytes is accepted, and with isFinal set it yields no
        // items.
        info.read(new ByteReader(bytes(0x01, 0x01)));
        assertTrue(info.isFinal);
        assertTrue(info.items.isEmpty());
    }

    @Test
    public void statusResultAndLengthReplies() {
        StatusPacket status = EraseCommand.create();
        status.read(new ByteReader(bytes(0x02)));
        assertEquals(2, status.status);

        ByteReader result = new ByteReader(bytes(1, 0, 0, 0, 0, 0, 0, 0, 0, 0x7F));
        WriteCommand.create().read(result);
        // The write reply consumes nine bytes, leaving the tenth (0x7F) in the reader.
        assertEquals(1, result.remaining());

        // The stated length (0x0100) is cut to the three bytes left.
        LengthPacket info = InfoCommand.create();
        // Five header bytes, then the length 0x0100 as 00 01, then three data bytes.
        ByteReader reader = new ByteReader(bytes(1, 0, 0, 0, 0, 0x00, 0x01, 9, 9, 9));
        info.read(reader);
        assertEquals(3, info.dataLength);
        assertEquals(0, reader.remaining());
    }
}
