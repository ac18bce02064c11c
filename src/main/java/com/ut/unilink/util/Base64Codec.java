/*
 * Converts between bytes and Base64 text using the standard alphabet with '=' padding. encode
 * inserts a space after every 15 four-character groups, and decode skips any character at or below
 * space between groups, so the two round-trip. decode walks the text four characters at a time and
 * returns whatever bytes it produced before stopping.
 */
package com.ut.unilink.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
    public static byte[] decode(String src) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // IOException and StringIndexOutOfBoundsException are swallowed, so text that ends
            // mid-group yields the bytes decoded so far. The RuntimeException from an unknown
            // character still propagates.
            decodeTo(src, stream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        byte[] data = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int length = data.length;
        StringBuffer buffer = new StringBuffer((length * 3) / 2);
        int limit = length - 3;
        int offset = 0;
        int lineChars = 0;
        // Each full three-byte block becomes one four-character group of 6-bit indexes, taken from
        // bits 18, 12, 6 and 0 of the 24-bit value.
        while (offset <= limit) {
            int triple = ((data[offset] & 255) << 16)
                    | ((data[offset + 1] & 255) << 8)
                    | (data[offset + 2] & 255);
            buffer.append(ALPHABET[(triple >> 18) & 63]);
            buffer.append(ALPHABET[(triple >> 12) & 63]);
            buffer.append(ALPHABET[(triple >> 6) & 63]);
            buffer.append(ALPHABET[triple & 63]);
            offset += 3;
            // lineChars counts groups: it reaches 14 after the 14th group, and the 15th group
            // appends the space, so a space follows every 60 output characters.
            if (lineChars >= 14) {
                buffer.append(" ");
                lineChars = 0;
            } else {
                lineChars++;
            }
        }
        // Two leftover bytes give three characters and one '='; e.g. 4D 61 makes the value
        // 0x4D6100, whose indexes 19, 22 and 4 give "TWE=".
        if (offset == length - 2) {
            int triple = (((data[offset] & 255) << 16)
                    | ((data[offset + 1] & 255) << 8));
            buffer.append(ALPHABET[(triple >> 18) & 63]);
            buffer.append(ALPHABET[(triple >> 12) & 63]);
            buffer.append(ALPHABET[(triple >> 6) & 63]);
            buffer.append("=");
        } else if (offset == length - 1) {
            int triple = ((data[offset] & 255) << 16);
            buffer.append(ALPHABET[(triple >> 18) & 63]);
            buffer.append(ALPHABET[(triple >> 12) & 63]);
            buffer.append("==");
        }
        return buffer.toString();
    }

    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return (c - 'a') + 26;
        }
        if (c >= '0' && c <= '9') {
            return ((c - '0') + 26) + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            // '=' counts as 0, so a padding character adds no bits to the group value.
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    private static void decodeTo(String src, OutputStream out) throws IOException {
        int length = src.length();
        int index = 0;
        while (true) {
            // Whitespace, including the spaces encode inserts and any newlines, is skipped only
            // where a new group would start.
            if (index < length && src.charAt(index) <= ' ') {
                index++;
            } else if (index == length) {
                return;
            } else {
                int quad = decodeChar(src.charAt(index)) << 18;
                int quad2 = quad + (decodeChar(src.charAt(index + 1)) << 12);
                int index2 = index + 2;
                int quad3 = quad2 + (decodeChar(src.charAt(index2)) << 6);
                int index3 = index + 3;
                int quad4 = quad3 + decodeChar(src.charAt(index3));
                // A '=' in the third position yields one byte, and one in the fourth yields two;
                // either ends decoding, so any text after the first padded group is ignored.
                out.write((quad4 >> 16) & 255);
                if (src.charAt(index2) == '=') {
                    return;
                }
                out.write((quad4 >> 8) & 255);
                if (src.charAt(index3) == '=') {
                    return;
                }
                out.write(quad4 & 255);
                index += 4;
            }
        }
    }
}
