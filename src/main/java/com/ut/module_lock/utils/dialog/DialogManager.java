/*
 * Shares one AlertDialog builder and at most one dialog built from it, tied to the activity on top
 * of the activity stack. Every getInstance call leaves a fresh builder: if a dialog is still
 * showing, it is dismissed first, so the newest request replaces it. Callers chain the setters and
 * end with show. Setters are ignored while a dialog is showing, and the dismiss listener clears
 * the builder, the dialog and the flag once the current dialog closes.
 */
package com.ut.module_lock.utils.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ut.module_lock.R;
import com.ut.smarthome.v3.base.app.ActivityStack;

import java.util.Objects;

public class DialogManager {

    private static DialogManager INSTANCE;

    private AlertDialog dialog;
    private boolean showing;

    private AlertDialog.Builder builder = null;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DialogManager.class) {
                INSTANCE = new DialogManager();
            }
        }

        if (INSTANCE.isShowing()) INSTANCE.reset();
        else INSTANCE.builder = new AlertDialog.Builder(ActivityStack.getInstance().peek());

        return INSTANCE;
    }

    private boolean isShowing() {
        // Reconciles the flag with the real dialog, so a dialog closed by other means reads as not
        // showing and the flag is cleared.
        showing = showing && dialog != null && dialog.isShowing();
        return showing;
    }

    public DialogManager reset() {
        INSTANCE.showing = false;
        if(INSTANCE.dialog!=null) {
            INSTANCE.dialog.dismiss();
        }
        INSTANCE.builder = new AlertDialog.Builder(ActivityStack.getInstance().peek());
        return INSTANCE;
    }

    public DialogManager setView(View v) {
        // While a dialog is up, builder changes are dropped, so they cannot leak into the next
        // dialog.
        if (!isShowing()) builder.setView(v);
        return INSTANCE;
    }

    public DialogManager setMessage(String s) {
        if (!isShowing()) builder.setMessage(s);
        return INSTANCE;
    }

    public DialogManager setNegativeButton(String s, DialogInterface.OnClickListener
            l) {
        if (!isShowing()) builder.setNegativeButton(s, l);
        return INSTANCE;
    }

    public DialogManager setPositiveButton(String s, DialogInterface.OnClickListener
            l) {
        if (!isShowing()) builder.setPositiveButton(s, l);
        return INSTANCE;
    }

    public DialogManager setTitle(String s) {
        if (!isShowing()) builder.setTitle(s);
        return INSTANCE;
    }

    /**
     * 展示dialog
     */
    public void show() {
        // A second show while one dialog is visible does nothing.
        if (INSTANCE.isShowing()) return;

        INSTANCE.dialog = INSTANCE.builder.create();
        INSTANCE.dialog.setOnDismissListener(dialog -> {
            // Dismiss events from a dialog that has since been replaced are ignored, so they
            // cannot wipe the newer dialog's state.
            if (INSTANCE.dialog != dialog) return;
            INSTANCE.builder = null;
            INSTANCE.dialog = null;
            INSTANCE.showing = false;
        });

        INSTANCE.dialog.show();
        INSTANCE.showing = true;
        // Applies the rounded-corner background to the window after showing; requireNonNull throws
        // if the dialog has no window.
        Objects.requireNonNull(INSTANCE.dialog.getWindow())
                .setBackgroundDrawable(INSTANCE.dialog.getContext().getResources().getDrawable(R.drawable.shape_bg_corner));
    }

}
