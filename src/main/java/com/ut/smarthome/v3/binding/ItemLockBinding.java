/*
 * Abstract base for a selectable lock-device row: it keeps the icon, radio button and two text
 * views passed in by the subclass, and the bound SelectableDevice that getLockCondition returns.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.LockConditionFragment;

/**
 * Selectable lock-device row with a radio button and texts.
 */
public abstract class ItemLockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    /**
     * The getter may return null until a subclass sets this.
     */
    protected LockConditionFragment.SelectableDevice mLockCondition;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The argument order is icon, radio, title, subtitle, which differs from the field declaration
     * order, so the subclass must pass its mapped views in exactly this order.
     */
    protected ItemLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, RadioButton radioButton, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Nullable
    public LockConditionFragment.SelectableDevice getLockCondition() {
        return mLockCondition;
    }
}
