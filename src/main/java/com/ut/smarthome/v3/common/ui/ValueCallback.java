package com.ut.smarthome.v3.common.ui;

/**
 * Single-method callback that receives a value of type T, usable as a lambda target.
 */
public interface ValueCallback<T> {

    void accept(T t);
}
