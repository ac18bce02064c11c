/*
 * Declares the three text views of the empty lock list header and the UserInfo variable. A
 * generated subclass fills the fields and binds the variable.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * userInfo is the only variable; the subclass reads it to fill nickNameText.
 */
public abstract class ItemLockListEmptyBinding extends ViewDataBinding {
  // variables
    protected com.ut.smarthome.v3.base.model.UserInfo userInfo;

    /**
     * The subclass passes its slots in this order, so the parameter position, not the view id,
     * decides which field each view lands in.
     */
    protected ItemLockListEmptyBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView, android.widget.TextView tvHi, android.widget.TextView tvMobile
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = textView;
        this.nickNameText = tvHi;
        this.mobileText = tvMobile;
    }

    public final android.widget.TextView titleText;

    public final android.widget.TextView nickNameText;

    public final android.widget.TextView mobileText;

}
