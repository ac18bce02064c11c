/*
 * Builds a notice DialogFragment in code from fields that the static factories fill in. create
 * sets the common fields, and each other factory starts from create and adds one setting.
 * onCreateView lays out the rows from top to bottom and checks isCancelable to decide whether a
 * cancel button appears. Cancelability therefore decides which buttons are shown, as well as
 * whether back and outside taps close the notice.
 */
package com.ut.smarthome.v3.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A notice with a title, one or two message lines, a confirm button and, when it is cancelable,
 * a cancel button. Each button runs its listener, if any, and closes the notice.
 */
public class NotifyDialogFragment extends DialogFragment {
    private static final String TAG = "NotifyDialogFragment";

    private String title;
    private String message;
    private String secondMessage;
    private String confirmText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    /**
     * The default of zero leaves the message at the theme size. Only a positive value is applied.
     */
    private float messageTextSize;

    public static NotifyDialogFragment create(String title, String message, String confirmText, View.OnClickListener confirmListener) {
        NotifyDialogFragment fragment = new NotifyDialogFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.confirmText = confirmText;
        fragment.confirmListener = confirmListener;
        return fragment;
    }

    public static NotifyDialogFragment createNotCancelable(String title, String message, String confirmText) {
        return createNotCancelable(title, message, confirmText, null);
    }

    /**
     * Only the confirm button closes this one.
     */
    public static NotifyDialogFragment createNotCancelable(String title, String message, String confirmText, View.OnClickListener confirmListener) {
        NotifyDialogFragment fragment = create(title, message, confirmText, confirmListener);
        // Because the fragment is not cancelable, the view built later has no cancel button.
        fragment.setCancelable(false);
        return fragment;
    }

    public static NotifyDialogFragment createWithCancelCallback(String title, String message, String confirmText,
                                                                View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        NotifyDialogFragment fragment = create(title, message, confirmText, confirmListener);
        // The cancel listener only takes effect while the fragment stays cancelable. After
        // setCancelableOption(false), its button is never created.
        fragment.cancelListener = cancelListener;
        return fragment;
    }

    public static NotifyDialogFragment createWithSecondMessage(String title, String message, String secondMessage, String confirmText,
                                                          View.OnClickListener confirmListener) {
        NotifyDialogFragment fragment = create(title, message, confirmText, confirmListener);
        fragment.secondMessage = secondMessage;
        return fragment;
    }

    /**
     * Call this before the view is built, because onCreateView reads isCancelable once to decide
     * on the cancel button.
     */
    public void setCancelableOption(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * The size in pixels, as Resources.getDimension gives it.
     */
    public void setMessageTextSize(float size) {
        this.messageTextSize = size;
    }

    public boolean isShowing() {
        // Returns false before the dialog exists, because getDialog is null until the fragment
        // creates it.
        return getDialog() != null && getDialog().isShowing();
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // A null or empty title drops the title row. The message row is always added, even when
        // the message is null.
        if (!TextUtils.isEmpty(title)) {
            content.addView(textView(title));
        }
        TextView messageView = textView(message);
        if (messageTextSize > 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        }
        content.addView(messageView);
        if (!TextUtils.isEmpty(secondMessage)) {
            content.addView(textView(secondMessage));
        }
        // The cancel button is added before confirm, so it sits above confirm in the vertical
        // layout and uses the platform's cancel label.
        if (isCancelable()) {
            content.addView(button(getString(android.R.string.cancel), cancelListener));
        }
        content.addView(button(confirmText, confirmListener));
        return content;
    }

    private TextView textView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        // The notice closes even when the listener is null, so a confirm button with no listener
        // works as a plain acknowledgement.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return button;
    }
}
