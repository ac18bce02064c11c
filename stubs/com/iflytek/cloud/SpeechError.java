package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's SpeechError (speech SDK, not on any registry): the error code of a
 * failed session.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
