/*
 * Matches a scanned device when twelve bytes of its scan record, read at a fixed offset after the
 * first byte equal to 85, spell the device's address without colons. A match reports type 1 to the
 * scanner.
 */
package com.solbevo.nativeplugin.ble.filter;

import android.bluetooth.BluetoothDevice;

import java.io.UnsupportedEncodingException;

public class AddressFilter extends AbstractFilter {

    public AddressFilter() {
        super(1);
    }

    /**
     * Unlike matches, this keeps the last byte equal to 85 and decodes the sixteen bytes starting
     * at that byte as UTF-8. It returns an empty string when no such byte exists or fewer than
     * sixteen bytes remain.
     */
    static public String decodeName(byte[] scanRecord) {
        int cursor = -1;
        for (int i = 0; i < scanRecord.length; i++) {
            if (scanRecord[i] == 85) {
                cursor = i;
            }
        }
        String msg = "";
        byte[] nameBuffer = new byte[16];
        if (cursor == -1 || scanRecord.length - cursor < nameBuffer.length) {
            return msg;
        }
        System.arraycopy(scanRecord, cursor, nameBuffer, 0, nameBuffer.length);
        try {
            msg = new String(nameBuffer, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public boolean matches(BluetoothDevice device, int rssi, byte[] scanRecord) {
        int cursor = -1;
        for (int i = 0; i < scanRecord.length; i++) {
            if (scanRecord[i] == 85) {
                cursor = i;
                break;
            }
        }
        if (cursor == -1) {
            return false;
        }
        // Sixteen bytes from the marker covers the copy below, which ends at cursor + 4 + 12.
        if (scanRecord.length - cursor < 16) {
            return false;
        }

        // 标记字节后第4字节起的12个字节应为去掉冒号的MAC地址
        int nameLen = 12;
        byte[] nameBuffer = new byte[nameLen];
        // The offset reduces to cursor + 4. For example, a marker at index 7 copies indices 11
        // through 22.
        System.arraycopy(scanRecord, cursor + nameLen - nameLen + 4, nameBuffer, 0, nameBuffer.length);

        String name = "";
        try {
            name = new String(nameBuffer, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String address = device.getAddress();
        // String equality is case-sensitive, so the record must hold the characters exactly as
        // getAddress returns them, minus the colons.
        if (!name.equals(address.replace(":", ""))) {
            return false;
        }

        return true;
    }
}
