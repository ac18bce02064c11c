/*
 * Converts between hex text and bytes: it parses pairs of hex digits, prints each byte as two
 * upper-case digits with an optional separator, and splits a 16-bit value into two bytes.
 */
package com.ut.smarthome.v3.common.util;

/**
 * Hex text and byte conversions of the LAN host frames.
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * "0A1B" gives {0x0A, 0x1B}; text of odd length is read with a leading zero ("5" gives {5}).
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is parsed with radix 16; characters outside hex make Integer.parseInt
            // throw NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHexUpper(byte[] bytes) {
        return bytesToHexWithSeparator(bytes, "");
    }

    public static String toSpacedHex(byte[] bytes) {
        return bytesToHexWithSeparator(bytes, " ");
    }

    public static String bytesToHexWithSeparator(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            // The mask undoes sign extension: byte 0xFF is -1, shifted right by 4 it is still -1,
            // masked it is 15, which gives "FF".
            builder.append(DIGITS[(bytes[i] >> 4) & 0x0F]).append(DIGITS[bytes[i] & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * The low 16 bits, big-endian.
     */
    public static byte[] shortToBytes(int value) {
        // 0x12345 keeps 0x2345 and gives {0x23, 0x45}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
