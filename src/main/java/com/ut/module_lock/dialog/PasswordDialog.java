/*
 * Wraps a DialogPlus sheet built from the dialog_bind_check layout into a chainable dialog for
 * entering a password. The constructor registers one click handler and one dismiss handler on the
 * builder, and these read the listener fields when an event happens. So the setters can be called
 * after construction, before or after showDialog. The setters show and fill views in the inflated
 * layout, and getPassword reads the typed text back from that same layout.
 */
package com.ut.module_lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.ut.module_lock.R;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.StatusBarUtils;

public class PasswordDialog {
    /**
     * Created once in the constructor; every later show or dismiss call goes through this same
     * instance.
     */
    private DialogPlus dialog;
    private View contentView;
    /**
     * Null until setConfirmButton is called; the click handler checks for null, so a tap with no
     * listener only hides the keyboard.
     */
    private OnButtonClickListener confirmListener;
    private OnButtonClickListener cancelListener;
    private OnDismissListener dismissListener;

    public interface OnButtonClickListener {
        void onButtonClick(PasswordDialog passwordDialog, View view);
    }
    public interface OnDismissListener {
        void onDismiss(PasswordDialog passwordDialog);
    }

    public PasswordDialog(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bind_check, null);
        DialogPlusBuilder builder = DialogPlus.newDialog(context);
        builder.setContentHolder(new ViewHolder(contentView));
        builder.setGravity(17);
        builder.setContentWidth(StatusBarUtils.getWidthByRatio(context, 0.8));
        builder.setContentBackgroundResource(R.drawable.bg_dialog_lock);
        // One handler serves the whole content and dispatches by view id, so taps on views other
        // than cancel and confirm do nothing. The keyboard is hidden before the callback runs, so
        // the callback starts with the soft keyboard closed.
        builder.setOnClickListener((dialogPlus, view) -> {
            int id = view.getId();
            if (id == R.id.cancel) {
                CommonUtils.hideKeyboard(context, view);
                if (cancelListener != null)
                    cancelListener.onButtonClick(this, view);
            } else if (id == R.id.confirm) {
                CommonUtils.hideKeyboard(context, view);
                if (confirmListener != null)
                    confirmListener.onButtonClick(this, view);
            }
        });
        builder.setOnDismissListener(dialogPlus -> {
            if (dismissListener != null)
                dismissListener.onDismiss(this);
        });
        dialog = builder.create();
    }

    public void show() {
        dialog.dismiss();
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Each setter looks its view up again, makes it visible and returns this, so calls chain: new
     * PasswordDialog(ctx).setTitle(..).setConfirmButton(..).showDialog().
     */
    public PasswordDialog setTitle(String title) {
        TextView tv = contentView.findViewById(R.id.title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
        return this;
    }

    public PasswordDialog setContent(String content) {
        TextView tv = contentView.findViewById(R.id.content);
        tv.setVisibility(View.VISIBLE);
        tv.setText(content);
        return this;
    }

    public PasswordDialog setPasswordHint(String passwordHint) {
        EditText editText = contentView.findViewById(R.id.et_password);
        editText.setVisibility(View.VISIBLE);
        editText.setHint(passwordHint);
        return this;
    }

    /**
     * Replaces any earlier cancel listener; passing null leaves the button visible, and a tap then
     * only hides the keyboard.
     */
    public PasswordDialog setCancelButton(String text, OnButtonClickListener listener) {
        TextView tv = contentView.findViewById(R.id.cancel);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        cancelListener = listener;
        return this;
    }

    public PasswordDialog setConfirmButton(String text, OnButtonClickListener listener) {
        TextView tv = contentView.findViewById(R.id.confirm);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        confirmListener = listener;
        return this;
    }

    /**
     * Reads the field when called, so a call from the confirm callback returns what was typed at
     * that tap, or an empty string if nothing was typed.
     */
    public String getPassword() {
        EditText password = contentView.findViewById(R.id.et_password);
        return password.getText().toString();
    }
}
