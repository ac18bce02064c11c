/*
 * Holds the service and characteristic UUIDs that UnlockSession passes, as strings, to every BLE
 * read and write of the transfer; both are parsed once when the class loads.
 */
package com.ut.unilink.ble.protocol;

import java.util.UUID;

public class BleUuids {
    public static final UUID serviceUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    public static final UUID characteristicUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    static {
        UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
        UUID.fromString("0000ffd4-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");
    }
}
