/*
 * Adds nothing to LockOpenViewModel; it only passes the application to that constructor.
 */
package com.ut.module_lock.viewmodel;

import android.app.Application;

/**
 * The lock opening view model under the name the device screen asks for.
 */
public class LockViewModel extends LockOpenViewModel {

    public LockViewModel(Application application) {
        super(application);
    }
}
