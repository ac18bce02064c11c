/*
 * Builds a modal alert from a data-bound layout whose two buttons call back into an inner click
 * handler. Callers chain the setters to fill the title, the message and the button texts and to
 * attach listeners. Each button press runs its listener, if one is set, and then closes the
 * dialog. The layout is inflated and bound in the constructor, so the text setters can use the
 * binding straight away.
 */
package com.ut.module_lock.utils.dialog;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ut.module_lock.R;
import com.ut.module_lock.activity2.SingleDialog;
import com.ut.module_lock.databinding.AlertBaseBinding;

public class CustomAlertDialog extends SingleDialog {
    private AlertBaseBinding binding;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public CustomAlertDialog(Context context, boolean cancelable) {
        super(context, cancelable);
        initView();
        // Touching outside the dialog never closes it, even when cancelable is true; cancelable
        // then only governs the back key.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the title text and the extra view, for a message-only alert.
     */
    public CustomAlertDialog hideExtraViews() {
        binding.textView1.setVisibility(View.GONE);
        binding.view.setVisibility(View.GONE);
        return this;
    }

    private void initView() {
        View v = getLayoutInflater().inflate(R.layout.dialog_customer_alert, null);
        binding = DataBindingUtil.bind(v);
        // The layout's click bindings call into this handler, so the listeners set later are read
        // at click time rather than at bind time.
        binding.setCallback(new ClickHandler());
        setContentView(v);
    }

    public CustomAlertDialog setDialogTitle(String title) {
        binding.textView1.setText(title);
        return this;
    }

    public CustomAlertDialog setMessage(String content) {
        binding.textView2.setText(content);
        return this;
    }

    public CustomAlertDialog setConfirmText(String confirmText) {
        // The binding's title variable carries the confirm button text.
        binding.setTitle(confirmText);
        return this;
    }

    public CustomAlertDialog setCancelText(String cancelText) {
        // The cancel control textView4 is made visible here, so it shows only after a cancel text
        // has been given.
        binding.textView4.setVisibility(View.VISIBLE);
        binding.setContent(cancelText);
        return this;
    }

    public CustomAlertDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public CustomAlertDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public class ClickHandler {
        public void onConfirmClick(View v) {
            if (null != confirmListener) {
                confirmListener.onClick(v);
            }
            // Dismissal comes after the listener, so the listener runs while the dialog is still
            // up; the dialog closes even when no listener is set.
            dismiss();
        }

        public void onCancelClick(View v) {
            if (null != cancelListener) {
                cancelListener.onClick(v);
            }
            dismiss();
        }
    }
}
