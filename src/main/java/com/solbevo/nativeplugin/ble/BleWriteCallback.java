/*
 * Receives the result of a characteristic write: the service and characteristic on success, or the
 * device with an error code and message.
 */
package com.solbevo.nativeplugin.ble;

import java.util.UUID;

public interface BleWriteCallback {
    void onWriteSuccess(UUID service, UUID characteristic);

    void onFailure(BleDevice device, int errorCode, String errorMessage);
}
