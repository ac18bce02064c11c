/*
 * Declares the alert dialog binding: seven views held as non-null finals, plus three protected
 * fields for the click handler, content text and title. The concrete subclass writes these fields
 * in its setters and reads them when it binds. Callers reach the fields only through the abstract
 * setters, which lets the subclass mark what changed and schedule a rebind.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.module_lock.utils.dialog.CustomAlertDialog.ClickHandler;

public abstract class AlertBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    /**
     * May be null; in AlertBinding a null handler leaves both buttons without click listeners
     * after the next bind.
     */
    protected ClickHandler mCallback;
    protected String mContent;
    protected String mTitle;

    /**
     * Receives the views in fixed parameter order; AlertBinding picks which mapped slot feeds each
     * one.
     */
    protected AlertBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View view
        , android.widget.LinearLayout linearLayout1
        , android.widget.LinearLayout linearLayout2
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
    /**
     * All three setters accept null, which AlertBinding passes on to the views unchanged.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setCallback(@Nullable ClickHandler callback);

    public abstract void setContent(@Nullable String content);
}
