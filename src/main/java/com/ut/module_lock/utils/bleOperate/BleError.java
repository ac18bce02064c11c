/*
 * Checked exception that carries a numeric lock error code next to the message. The code is fixed
 * when the exception is built.
 */
package com.ut.module_lock.utils.bleOperate;

/**
 * Failure of a BLE lock operation with the lock's error code.
 */
public class BleError extends Exception {
    private final int errorCode;

    public BleError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
