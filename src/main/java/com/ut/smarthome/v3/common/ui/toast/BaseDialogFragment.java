/*
 * A DialogFragment base that shows a subclass layout inside a shared bottom frame. onCreateDialog
 * inflates and binds the frame, then adds the layout from getLayoutRes inside it. It then lets the
 * subclass wire that view in onContentViewCreated. Finally it docks a full-width,
 * transparent-backed window at the bottom with the pop_animation style. getContentHeight and
 * getBackgroundRes are hooks for the window height and frame background.
 */
package com.ut.smarthome.v3.common.ui.toast;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.bindings.DialogBottomBindingBase;

/**
 * 描述 当前类的功能：底部弹框基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private DialogBottomBindingBase binding;
    private View contentView;

    @LayoutRes
    protected abstract int getLayoutRes();

    @NonNull
    protected View getContentView() {
        // Set in onCreateDialog, so it is null if read before the dialog is created.
        return contentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        // dialog
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        dialogView.setBackgroundResource(getBackgroundRes());
        // Clipping follows the outline of the background set just before, so child views stay
        // inside its shape.
        dialogView.setClipToOutline(true);
        dialog.setContentView(dialogView);
        // The frame layout must be a data-binding layout for bind to return this binding, whose
        // dismiss and container views are used below.
        binding = DataBindingUtil.bind(dialogView);
        // content
        this.contentView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        // The content was inflated with no parent, so its root layout params are dropped and it is
        // added to binding.dismiss filling it; clicks on binding.container close the dialog.
        binding.dismiss.addView(this.contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        binding.container.setOnClickListener(v -> dismiss());
        // Called before the window is set up, so subclasses can find views here but window
        // attributes are not applied yet.
        onContentViewCreated(this.contentView);
        // 设置window属性
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Transparent decor background and zero padding let the frame's own background reach the
        // window edges.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT by default; subclasses can return a pixel height or MATCH_PARENT.
        lp.height = getContentHeight();
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.pop_animation);
        return dialog;
    }


    protected void onContentViewCreated(View contentView) {
    }

    protected int getContentHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    @DrawableRes
    protected int getBackgroundRes() {
        return R.drawable.shape_dialog;
    }
}
