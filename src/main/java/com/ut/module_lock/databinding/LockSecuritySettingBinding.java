/*
 * Abstract binding for a security-setting row with a switch, a container, a divider view and a
 * title text; it stores a LockKey and a SecurityClickListener that a subclass applies to those
 * views.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;
import com.ut.module_lock.activity.LockSecuritySettingActivity;

public abstract class LockSecuritySettingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final Switch switchView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleText;

    /**
     * Both variables stay null until the abstract setters run; the subclass treats null as no
     * click listeners and an unchecked switch.
     */
    protected LockSecuritySettingActivity.SecurityClickListener mHandler;
    protected LockKey mLockKey;

    protected LockSecuritySettingBinding(Object _bindingComponent, @NonNull View _root,
                                         int _localFieldCount, @NonNull FrameLayout containerLayout, @NonNull Switch switchView,
                                         @NonNull View dividerLine, @NonNull TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.switchView = switchView;
        this.dividerView = dividerLine;
        this.titleText = titleText;
    }

    /**
     * Both setters are declared here so callers holding the base type can bind without the
     * concrete class.
     */
    public abstract void setLockKey(@Nullable LockKey lockKey);
    public abstract void setHandler(@Nullable LockSecuritySettingActivity.SecurityClickListener handler);
}
