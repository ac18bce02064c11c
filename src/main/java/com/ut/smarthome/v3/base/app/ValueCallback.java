/*
 * Generic single-method callback that hands one result of type T to its receiver.
 */
package com.ut.smarthome.v3.base.app;

public interface ValueCallback<T> {
    void onResult(T t);
}
