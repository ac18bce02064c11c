package com.videogo.exception;

/**
 * Stand-in for EZVIZ videogo's exception.BaseException (EZVIZ open SDK, not served by any
 * registry): a failed camera-cloud call with its error code.
 */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
