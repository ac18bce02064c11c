/*
 * Delivers a typed result on success, or an error code and message.
 */
package com.ut.unilink.cloudLock;

public interface ResultCallback<T> {

    void onSuccess(T result);
    void onError(int code, String message);
}
