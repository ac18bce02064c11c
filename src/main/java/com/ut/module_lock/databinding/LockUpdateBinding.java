/*
 * Declares the views of an update layout: a check button, a progress bar with its text, version
 * texts and two TextViewDrawable tips. It also holds an int lockType that the subclass uses to
 * pick the texts of txtLockVersion, tvTip1 and tvTip2. Views are passed in already resolved and
 * stored once in final fields.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.commoncomponent.TextViewDrawable;

public abstract class LockUpdateBinding extends ViewDataBinding {
    public final Button btnCheckUpdate;
    public final ImageView imgUpdateSign;
    public final ProgressBar pbUpdate;
    public final TextView txtLockVersion;
    public final TextView txtProgress;
    public final TextView txtStatuteVersion;
    public final TextViewDrawable tvTip1;
    public final TextViewDrawable tvTip2;
    public final TextView txtVersionNewest;

    /**
     * This is a primitive, so it is 0 until setLockType runs, and the first pass chooses texts for
     * that value.
     */
    protected int mLockType;

    protected LockUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCheckUpdate, ImageView imgUpdateSign, ProgressBar pbUpdate,
            TextView txtLockVersion, TextView txtProgress, TextView txtStatuteVersion,
            TextViewDrawable tvTip1, TextViewDrawable tvTip2, TextView txtVersionNewest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckUpdate = btnCheckUpdate;
        this.imgUpdateSign = imgUpdateSign;
        this.pbUpdate = pbUpdate;
        this.txtLockVersion = txtLockVersion;
        this.txtProgress = txtProgress;
        this.txtStatuteVersion = txtStatuteVersion;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.txtVersionNewest = txtVersionNewest;
    }

    public abstract void setLockType(int lockType);
}
