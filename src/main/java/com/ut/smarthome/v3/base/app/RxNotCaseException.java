/*
 * Checked exception that can carry an integer code together with a message or a cause.
 * Constructors without a code leave it at 0, which getCode then returns.
 */
package com.ut.smarthome.v3.base.app;

public class RxNotCaseException extends Exception {
    private int code;

    public RxNotCaseException(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public RxNotCaseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RxNotCaseException() {
        super();
    }

    public RxNotCaseException(String message) {
        super(message);
    }

    public RxNotCaseException(String message, Throwable cause) {
        super(message, cause);
    }

}
