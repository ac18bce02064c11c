/*
 * Static wrapper that passes its arguments unchanged to LockUtils.reportLockState.
 */
package com.ut.module_lock.utils;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Lock key helpers under the name the binding screens import.
 */
public class LockKeyUtils {

    /**
     * Stores the configuration a newly bound lock reports on the server, as
     * LockUtils.reportLockState does.
     */
    public static void saveLockKey(int type, String mac, int encryptType, String encryptKey, Context context, boolean closeAfter, CompositeDisposable disposable) {
        // The arguments are passed in the same order reportLockState takes them, and closeAfter
        // and disposable are forwarded as given.
        LockUtils.reportLockState(type, mac, encryptType, encryptKey, context, closeAfter, disposable);
    }
}
