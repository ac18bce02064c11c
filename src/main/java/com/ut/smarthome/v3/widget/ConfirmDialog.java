/*
 * Builds a plain Android dialog in code: a vertical LinearLayout with an optional title, the
 * message and one button. The constructor is private, so the two factories are the only way to get
 * one, and the not-cancelable factory switches off cancelling after the dialog is built.
 */
package com.ut.smarthome.v3.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and one confirm button. The button runs the listener, if any,
 * and closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Context context, String title, String message, String confirmText, View.OnClickListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // A null or empty title leaves the title view out, so the message becomes the first row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        content.addView(messageView);
        Button confirmButton = new Button(context);
        confirmButton.setText(confirmText);
        // The listener runs before dismiss, so it still sees the dialog open. With a null listener
        // the button only closes the dialog.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        content.addView(confirmButton);
        setContentView(content);
    }

    public static ConfirmDialog create(Context context, String title, String message, String confirmText, View.OnClickListener listener) {
        return new ConfirmDialog(context, title, message, confirmText, listener);
    }

    /**
     * Only the confirm button closes this one: back and touches outside are ignored.
     */
    public static ConfirmDialog createNotCancelable(Context context, String title, String message, String confirmText, View.OnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, message, confirmText, listener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
