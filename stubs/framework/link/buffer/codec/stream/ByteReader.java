// Stand-in for framework.link.buffer.codec.stream.ByteReader of the "framework.link.buffer" byte
// codec (outside code, not served by any registry): only the members com.ralmetro's packets call.
package framework.link.buffer.codec.stream;

/**
 * Reads from a byte array in order. Integers are little endian, as the GR device stores them;
 * reading past the end throws IndexOutOfBoundsException.
 */
public class ByteReader {
    private final byte[] data;
    private int pos;
    private final int end;

    public ByteReader(byte[] data) {
        this(data, 0, data.length);
    }

    public ByteReader(byte[] data, int offset, int length) {
        this.data = data;
        this.pos = offset;
        this.end = offset + length;
    }

    /** Reads an unsigned integer of size bytes (1 to 4; 4 bytes wrap into the int sign). */
    public int readInt(int size) {
        if (size > end - pos) throw new IndexOutOfBoundsException("need " + size + ", have " + (end - pos));
        int value = 0;
        for (int i = 0; i < size; i++) {
            value |= (data[pos++] & 0xFF) << (8 * i);
        }
        return value;
    }

    public void readBytes(byte[] dst, int offset, int length) {
        if (length > end - pos) throw new IndexOutOfBoundsException("need " + length + ", have " + (end - pos));
        System.arraycopy(data, pos, dst, offset, length);
        pos += length;
    }

    public int remaining() {
        return end - pos;
    }
}
