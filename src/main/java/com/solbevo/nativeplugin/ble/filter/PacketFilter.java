/*
 * Accepts a scan record that holds a length-prefixed segment of 0x11 to 0x17 bytes starting 0xFF
 * 0x55 0x54. It can also check fixed byte ranges of that segment against a set prefix and suffix,
 * and it rejects two type codes. A match reports type 0 to the scanner.
 */
package com.solbevo.nativeplugin.ble.filter;

import android.bluetooth.BluetoothDevice;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 根据协议过滤扫描到的设备
 */
public class PacketFilter extends AbstractFilter {
    private byte[] idPrefix;
    private byte[] idSuffix;

    public PacketFilter() {
        super(0);
    }

    /**
     * Treats each byte as a candidate length. The frame it returns keeps that length at index 0,
     * so the header sits at indices 1 to 3. It returns null when no segment qualifies.
     */
    public static byte[] extractFrame(byte[] rawFrame) {
        byte[] frame = null;
        ByteBuffer rawBuffer = ByteBuffer.wrap(rawFrame);
        try {
            // 查找长度在0x11~0x17之间且以 0xFF 0x55 0x54 开头的数据段
            while (rawBuffer.hasRemaining()) {
                int len = rawBuffer.get() & 0xFF;
                // The remaining check keeps the bulk read within the buffer.
                if (len >= 0x11 && rawBuffer.remaining() >= len && len <= 0x17) {
                    byte[] potentialFrame = new byte[len + 1];
                    potentialFrame[0] = (byte) len;
                    rawBuffer.get(potentialFrame, 1, len);

                    if (potentialFrame[1] == (byte) 0xFF && potentialFrame[2] == 0x55 && potentialFrame[3] == 0x54) {
                        frame = potentialFrame;
                        break;
                    } else {
                        // Rewinds to just after the length byte. For example, length 0x12 read at
                        // position 4 consumes positions 5 to 22, then returns to 5.
                        rawBuffer.position(rawBuffer.position() - len);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frame;
    }

    @Override
    public boolean matches(BluetoothDevice device, int rssi, byte[] scanRecord) {
        byte[] frame = extractFrame(scanRecord);
        if (frame == null) {
            return false;
        }
        if (idPrefix != null) {
            //0XFF 长度1 0X55 0X54(厂商号) 设备型号2 设备ID3 4
            byte[] bid = new byte[4];
            // Frame indices 5 to 8; Arrays.equals also requires idPrefix to be exactly four bytes
            // long.
            System.arraycopy(frame, 5, bid, 0, bid.length);
            if (!Arrays.equals(bid, idPrefix)) {
                return false;
            }
        }

        if (idSuffix != null) {
            //0XFF 长度1 0X55 0X54(厂商号) 设备型号2 设备ID3 4
            byte[] bid = new byte[2];
            // Frame indices 10 and 11, present in even the shortest frame of 18 bytes; idSuffix
            // must be exactly two bytes.
            System.arraycopy(frame, 10, bid, 0, bid.length);
            if (!Arrays.equals(bid, idSuffix)) {
                return false;
            }
        }

        // Index 4 is the byte right after the three header bytes.
        byte type = frame[4];
        if (type == 0x30 || type == 0x33)
            return false;

        return true;
    }

    /**
     * Null turns the suffix check off.
     */
    public void setIdSuffix(byte[] idSuffix) {
        this.idSuffix = idSuffix;
    }

    /**
     * Null turns the prefix check off.
     */
    public void setIdPrefix(byte[] idPrefix) {
        this.idPrefix = idPrefix;
    }
}
