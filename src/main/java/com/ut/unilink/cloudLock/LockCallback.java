/*
 * Reports the outcome of a lock operation: success, or an error code and message.
 */
package com.ut.unilink.cloudLock;

public interface LockCallback {
    void onSuccess();

    void onError(int code, String msg);
}
