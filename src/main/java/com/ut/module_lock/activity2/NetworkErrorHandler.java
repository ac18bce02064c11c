/*
 * Logs each network failure with its stack trace under the tag NetworkErrorHandler.
 */
package com.ut.module_lock.activity2;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the lock module's network calls: the failure is logged; subclasses add what
 * their screen does on top.
 */
public class NetworkErrorHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        // String.valueOf turns a missing message into the text "null"; subclasses call super to
        // keep this log.
        Log.e("NetworkErrorHandler", String.valueOf(throwable.getMessage()), throwable);
    }
}
