/*
 * A Dialog that remembers the last instance shown in one static field shared by all instances, so
 * showing another first dismisses it.
 */
package com.ut.module_lock.activity2;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the lock screens of which one shows at a time: showing one dismisses the one shown
 * before.
 */
public class SingleDialog extends Dialog {
    private static SingleDialog showing;

    public SingleDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        // Showing the same dialog again does not dismiss it.
        if (showing != null && showing != this && showing.isShowing()) {
            showing.dismiss();
        }
        showing = this;
        super.show();
    }
}
