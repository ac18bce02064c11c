/*
 * Receives the result of a characteristic read: the bytes with the service and characteristic they
 * came from, or the device with an error code and message.
 */
package com.solbevo.nativeplugin.ble;

import java.util.UUID;

public interface BleReadCallback {
    void onReadSuccess(BleDevice device, byte[] value, UUID service, UUID characteristic);

    void onFailure(BleDevice device, int errorCode, String errorMessage);
}
