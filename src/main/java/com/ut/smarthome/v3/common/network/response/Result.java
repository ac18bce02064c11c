/*
 * Generic reply envelope whose public code field GsonConverterFactory reads; isSuccess compares
 * code with 200, so an unset code of 0 counts as failure.
 */
package com.ut.smarthome.v3.common.network.response;

/**
 * Envelope of every reply of the cloud API: code 200 means success, msg the server's message and
 * data the payload, which may be null.
 */
public class Result<T> {
    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
