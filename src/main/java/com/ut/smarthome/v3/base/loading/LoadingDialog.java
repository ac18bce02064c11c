/*
 * Shows a bare ProgressBar as the whole content of a framework Dialog. Callers construct it, may
 * call allowCancel, then open and close it through the inherited Dialog methods.
 */
package com.ut.smarthome.v3.base.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain progress dialog; allowCancel decides whether back or a touch outside closes it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    public void allowCancel(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
