/*
 * Byte-array helpers used around the transfer: splitting data into chunks, summing bytes, and
 * reading big-endian unsigned numbers.
 */
package com.ut.unilink.util;

import java.util.List;

public class ByteArrayUtils {
    public static final int bytesToUnsignedShort(byte[] array) {
        // Reads the first two bytes as a big-endian unsigned value; e.g. {0x01, 0x02} gives 258.
        return (array[1] & 255) | ((array[0] & 255) << 8);
    }

    public static int splitIntoChunks(byte[] src, List<byte[]> chunks, int chunkSize) {
        int length = src.length;
        // Chunks are appended to the caller's list, and only the last one may be shorter; e.g. 10
        // bytes with chunkSize 4 give chunks of 4, 4 and 2 and return 3, while empty input adds
        // none.
        int maxCount = length / chunkSize;
        int remainder = length % chunkSize;
        if (remainder != 0) {
            maxCount++;
        }
        int offset = 0;
        for (int i = 0; i < maxCount; i++) {
            byte[] part = (remainder == 0 || i != maxCount + -1) ? new byte[chunkSize] : new byte[remainder];
            System.arraycopy(src, offset, part, 0, part.length);
            offset += chunkSize;
            chunks.add(part);
        }
        return maxCount;
    }

    public static int sumBytes(byte[] data, int start, int len) {
        int checksum = 0;
        // Adds unsigned byte values at indexes start through len - 1.
        for (int i = start; i < len; i++) {
            checksum += data[i] & 255;
        }
        return checksum;
    }

    public static long bytesToMillis(byte[] data) {
        long total = 0;
        for (int i = 0; i < data.length; i++) {
            // All bytes form one big-endian unsigned number, which is then multiplied by 1000;
            // e.g. {0x01, 0x00} gives 256000.
            total |= ((long) (data[i] & 255)) << ((data.length - 1 - i) * 8);
        }
        return total * 1000;
    }
}
