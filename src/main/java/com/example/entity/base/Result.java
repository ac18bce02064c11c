/*
 * isSuccess tests only code == 200. Every other value, including 201 or an unset code of 0, counts
 * as failure, and data may be null in either case.
 */
package com.example.entity.base;

/**
 * Reply of the lock backend: code 200 means success, msg carries the server's message and data
 * the payload.
 */
public class Result<T> {

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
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
