/*
 * Static helpers for the socket client's framing. They read big-endian 16-bit lengths, convert
 * between bytes and uppercase hex, and produce a zero-padded 8-digit CRC32 string. They also strip
 * quotes from SSIDs and wrap Security encryption and decryption so that a failure returns null
 * instead of throwing.
 */
package syledex.orvibo.com.config.ap;

import syledex.orvibo.com.securitylibrary.Security;

import java.util.Locale;
import java.util.zip.CRC32;

/**
 * 编解码
 * 
 */
public class ApCodec {

    /**
     * Maps one hex digit to 0–15 by its position in the uppercase digit string, so input must be
     * uppercased first, as hexToBytes does.
     */
    private static byte hexValue(char c) {
        return (byte)"0123456789ABCDEF".indexOf(c);
    }

    /**
     * 以大端序读取两个字节组成的无符号整数
     * 
     * @param bytes 字节数组
     * @param index 索引值
     * @return 十进制数
     */
    public static int readUint16(byte[] bytes, int index) {
        // Each byte is masked to undo sign extension: bytes 0x01, 0x2C give 256 + 44 = 300, and
        // 0xFF, 0xFF give 65535 rather than a negative value.
        return ((bytes[index] << 8) & 0x0ff00) | (bytes[index + 1] & 0x0ff);
    }

    /**
     * 去掉首尾的引号
     * 
     * @param str 字符串
     * @return 去掉首尾的引号的字符串
     */
    public static synchronized String stripQuotes(String str) {
        // Null in gives null out.
        if (str == null) {
            return null;
        }
        int length = str.length();
        // The length check leaves a lone quote character unchanged; "\"Home\"" becomes Home.
        if (length > 1 && (str.charAt(0) == '\"') && (str.charAt(length - 1) == '\"')) {
            return str.substring(1, length - 1);
        }
        return str;
    }

    /**
     * 将字节数组的指定范围的数据转换为16进制字符串
     * 
     * @param src 字节数组
     * @param start 开始复制的元素角标
     * @param srcLength 要复制的长度
     * @return 转换后的字符串
     */
    public static String subRangeHex(byte[] src, int start, int srcLength) {
        // The range must lie inside src or System.arraycopy throws; a zero length yields null
        // because bytesToHex returns null for an empty array.
        byte[] destBytes = new byte[srcLength];
        System.arraycopy(src, start, destBytes, 0, destBytes.length);
        return bytesToHex(destBytes);
    }

    /**
     * Returns null when Security.encrypt throws, after printing the stack trace, so callers must
     * test the result for null.
     */
    public static byte[] encrypt(byte[] contentBytes) {
        byte[] bytes = null;
        try {
            bytes = Security.encrypt(contentBytes, "", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = null;
        // Null or empty input returns null.
        if (hex != null && !hex.equals("")) {
            hex = hex.toUpperCase(Locale.getDefault());
            // Two characters make one byte, so an odd last character is ignored: "0a1" becomes the
            // single byte 0x0A.
            int byteLength = hex.length() / 2;
            char[] hChars = hex.toCharArray();
            bytes = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                // pos is i * 2, the high-nibble character; pos + 1 supplies the low nibble.
                int pos = i << 1;
                bytes[i] = (byte)((hexValue(hChars[pos]) << 4) | hexValue(hChars[pos + 1]));
            }
        }
        return bytes;
    }

    /**
     * Returns null when Security.decrypt throws, after printing the stack trace.
     */
    public static byte[] decrypt(byte[] contentBytes) {
        byte[] bytes = null;
        try {
            bytes = Security.decrypt(contentBytes, "", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * CRC32本质上是一个数学函数（哈希算法），输入为任意长度的字节数组，通过计算，映射为一个固定长度的数值（将任意长度的字节数组压缩成一个固定的32bit数值），
     * CRC冗余校验就是根据这个数值来判断数据是否发生变化的。
     * 发送数据的一方根据需要传输的数据算出一个校验值，传输的时候将数据跟校验值一同发送给接收方，接收方按照同样的计算方式再次
     * 计算一下，将结果同接收到的校验值对比，如果相同，就证明数据传输过程中没有发生变化。如果不一样，说明数据在传输过程中发生了变化。
     * 
     * @param bytes 字节数组
     * @return 8位长度的16进制字符串
     */
    public static String crc32Hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        // getValue holds the unsigned 32-bit CRC in a long, so it is never negative, but its hex
        // can be shorter than 8 digits: 0x1A2B gives "1A2B", padded below to "00001A2B".
        String hStr = Long.toHexString(crc32.getValue()).toUpperCase();
        StringBuilder sbHex = new StringBuilder();
        // crc32是32位数值转化为16进制的字符数应该是8位，不足8位填充0
        for (int i = 0; i < 8 - hStr.length(); i++) {
            sbHex.append("0");
        }
        sbHex.append(hStr);
        return sbHex.toString();
    }

    /**
     * 将字节数组转换为16进制字符串,例如：出现在日志中<br>
     * 本质上就是将两位数的16进制数转换为16进制字符串，例如：0xA(十进制就是10)转换完成为"0A"，0xFF(十进制就是255)转换完成为"FF"
     * 
     * @param data 字节数组
     * @return 字符串
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder hexString = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (data == null || data.length <= 0) {
            return null;
        }
        for (int i = 0; i < data.length; i++) {
            // Masking maps byte -1 to 255 ("ff"); 10 gives "a", which is padded to "0a" and
            // uppercased at the end to "0A".
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hv);
        }
        return hexString.toString().toUpperCase();
    }
}
