/*
 * Converts one image record to and from its wire bytes, field by field and in a fixed order,
 * through the ByteReader and ByteWriter it is given. read fills tag, version, the Body fields and
 * the name. write emits the same layout in the same order, so a record read and written back keeps
 * its fields. The name is the exception: it keeps only the bytes before its first zero.
 */
package com.ralmetro.ble.gr.libdfu.core.model;

import framework.link.buffer.codec.item.ReceiveItem;
import framework.link.buffer.codec.stream.ByteReader;
import framework.link.buffer.codec.stream.ByteWriter;
import java.nio.charset.StandardCharsets;

/**
 * One image entry of the device: tag(2) + version(2) + a 24-byte boot info body + a 12-byte
 * name, 40 bytes in all. The name is ASCII, padded with zero bytes.
 */
public class Item {
    private static final int NAME_SIZE = 12;

    private int tag;
    private int version;
    private String name = "";
    /**
     * The Body object is final and returned by getBody. Callers set its fields in place; they
     * never swap in another Body.
     */
    private final Body body = new Body();

    /**
     * Where and how big the image is: six four-byte fields.
     */
    public static class Body implements ReceiveItem {
        public int binSize;
        public int checksum;
        public int loadAddr;
        public int runAddr;
        public int xipCmd;
        public int options;

        @Override
        public void read(ByteReader reader) {
            // The six fields are read in the same order write emits them. Reordering either method
            // alone would shift every later field.
            binSize = reader.readInt(4);
            checksum = reader.readInt(4);
            loadAddr = reader.readInt(4);
            runAddr = reader.readInt(4);
            xipCmd = reader.readInt(4);
            options = reader.readInt(4);
        }

        /**
         * Package-private: a Body is written only as part of an Item, through Item.write.
         */
        void write(ByteWriter writer) {
            writer.writeInt(binSize, 4);
            writer.writeInt(checksum, 4);
            writer.writeInt(loadAddr, 4);
            writer.writeInt(runAddr, 4);
            writer.writeInt(xipCmd, 4);
            writer.writeInt(options, 4);
        }
    }

    public void read(ByteReader reader) {
        tag = reader.readInt(2);
        version = reader.readInt(2);
        body.read(reader);
        byte[] raw = new byte[NAME_SIZE];
        reader.readBytes(raw, 0, NAME_SIZE);
        int len = 0;
        while (len < NAME_SIZE && raw[len] != 0) len++;
        name = new String(raw, 0, len, StandardCharsets.US_ASCII);
    }

    public void write(ByteWriter writer) {
        writer.writeInt(tag, 2);
        writer.writeInt(version, 2);
        body.write(writer);
        byte[] raw = new byte[NAME_SIZE];
        // getBytes with US_ASCII turns non-ASCII characters into '?'. Names longer than 12 bytes
        // are cut to 12, and shorter ones keep the zero padding of the fresh array.
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, raw, 0, Math.min(text.length, NAME_SIZE));
        writer.writeArray(raw);
    }

    public int getSize() {
        // 2 + 2 + 24 + 12 = 40. The 24 is the six four-byte Body fields, and the result never
        // depends on the name's length.
        return 2 + 2 + 24 + NAME_SIZE;
    }

    public Body getBody() {
        return body;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }
}
