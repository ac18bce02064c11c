/*
 * Bit and BCD helpers over ints, longs, byte arrays and hex strings. A negative bit position
 * throws IllegalArgumentException. Java takes int shift counts mod 32, so position 33 acts on bit
 * 1.
 */
package com.ut.unilink.util;

public class BitUtils {
    public static int getBit(int num, int bitPostion) {
        if (bitPostion < 0) {
            throw new IllegalArgumentException("pos must >= 0");
        }
        if ((num & (1 << bitPostion)) == 0) {
            return 0;
        }
        return 1;
    }

    public static final String bcdToString(byte[] bts, String connectCharAry) {
        if (null == bts) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bts.length; i++) {
            // Each byte's high nibble is the tens digit and its low nibble the units; e.g. {0x01,
            // 0x23, 0x45} gives "12345", or "1-23-45" with "-", since only the first byte is
            // printed without zero padding.
            int differValue = ((((bts[i] & 255) >> 4) & 15) * 10) + (bts[i] & 15);
            if (i == 0) {
                sb.append(differValue);
            } else {
                sb.append(String.format("%02d", new Object[]{Integer.valueOf(differValue)}));
            }
            if (connectCharAry != null && i != bts.length - 1) {
                sb.append(connectCharAry);
            }
        }
        return sb.toString();
    }

    public static byte[] longToBcd(long value) {
        byte[] bcds = new byte[8];
        int byteLocation = 0;
        long tempValue = value;
        while (byteLocation < 8) {
            // Two decimal digits go into each byte, with the lowest pair in the last byte; e.g.
            // 1234 puts 0x12 at index 6 and 0x34 at index 7, and digits beyond the sixteenth are
            // dropped.
            int first = (int) (tempValue % 10);
            int second = (int) ((tempValue / 10) % 10);
            tempValue /= 100;
            bcds[7 - byteLocation] = (byte) ((second << 4) | first);
            byteLocation++;
        }
        return bcds;
    }

    public static byte[] hexToBytes(String hexString) {
        // Colons are removed, and an odd length gets a leading 0; e.g. "A:BC" becomes "0ABC" and
        // then {0x0A, (byte) 0xBC}. A non-hex pair makes Integer.parseInt throw
        // NumberFormatException.
        String digits = hexString.replaceAll(":", "");
        if (digits.length() % 2 != 0) {
            digits = "0" + digits;
        }
        byte[] b = new byte[digits.length() / 2];
        int j = 0;
        for (int i = 0; i < b.length; i++) {
            int end = j + 2;
            b[i] = (byte) Integer.parseInt(digits.substring(j, end), 16);
            j = end;
        }
        return b;
    }

    /**
     * bitVlue must be exactly 0 or 1; any other value throws instead of being treated as set.
     */
    public static int setBitValue(int num, int bitPostion, int bitVlue) {
        int result;
        if (bitPostion < 0) {
            throw new IllegalArgumentException("pos must >= 0");
        } else if (bitVlue != 0 && bitVlue != 1) {
            throw new IllegalArgumentException("value must be 0 or 1");
        } else if (bitVlue == 1) {
            result = setBit(num, bitPostion);
        } else {
            result = clearBit(num, bitPostion);
        }
        return result;
    }

    public static int clearBit(int num, int bitPostion) {
        if (bitPostion >= 0) {
            return num & (~(1 << bitPostion));
        }
        throw new IllegalArgumentException("pos must >= 0");
    }

    public static int setBit(int num, int bitPostion) {
        if (bitPostion >= 0) {
            return (1 << bitPostion) | num;
        }
        throw new IllegalArgumentException("pos must >= 0");
    }
}
