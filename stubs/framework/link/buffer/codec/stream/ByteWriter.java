// Stand-in for framework.link.buffer.codec.stream.ByteWriter of the "framework.link.buffer" byte
// codec (outside code, not served by any registry): only the members com.ralmetro's packets call.
package framework.link.buffer.codec.stream;

/**
 * Writes into a fixed byte array in order. Integers are little endian, as the GR device stores
 * them; writing past the end throws IndexOutOfBoundsException.
 */
public class ByteWriter {
    private final byte[] buffer;
    private int pos;
    private final int end;

    public ByteWriter(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    public ByteWriter(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.pos = offset;
        this.end = offset + length;
    }

    /** Writes the low size bytes (1 to 4) of value. */
    public void writeInt(int value, int size) {
        if (size > end - pos) throw new IndexOutOfBoundsException("need " + size + ", have " + (end - pos));
        for (int i = 0; i < size; i++) {
            buffer[pos++] = (byte) (value >>> (8 * i));
        }
    }

    public void writeBytes(byte[] src, int offset, int length) {
        if (length > end - pos) throw new IndexOutOfBoundsException("need " + length + ", have " + (end - pos));
        System.arraycopy(src, offset, buffer, pos, length);
        pos += length;
    }

    public void writeArray(byte[] src) {
        writeBytes(src, 0, src.length);
    }

    public int remaining() {
        return end - pos;
    }
}
