/*
 * Abstract holder for a member row that keeps the four views a generated subclass passes in,
 * together with the SmartHomeMember that the subclass binds into them. The subclass finds the
 * views in the inflated layout and hands them to the constructor. It then assigns mMember and
 * writes its values into the views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeMember;

/**
 * Member row with a checkbox, avatar, name and role, tied to a SmartHomeMember held in mMember.
 */
public abstract class ItemMemberAuthorAfterAddingThirdPartDeviceBinding extends ViewDataBinding {
    public final CheckBox check;

    public final ImageView avatar;

    public final TextView nameText;

    public final TextView roleText;

    /**
     * Null here. The Impl sets it in setMember and reads it once per pass in executeBindings.
     */
    protected SmartHomeMember mMember;

    protected ItemMemberAuthorAfterAddingThirdPartDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox check,
            ImageView avatar, TextView nameText, TextView roleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.avatar = avatar;
        this.nameText = nameText;
        this.roleText = roleText;
    }
}
