/*
 * Generic single-method callback that receives one value of type T on completion.
 */
package com.ut.smarthome.v3.base.app;

public interface CompletionCallback<T> {
    void onComplete(T t);
}
