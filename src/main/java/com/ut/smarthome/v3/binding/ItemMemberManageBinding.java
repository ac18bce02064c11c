/*
 * Base holder for a member-management row: an icon, a name view and a role view, plus the
 * SmartHomeMember a generated subclass binds into them. The subclass maps the views, passes them
 * up through the constructor and assigns member before each pass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeMember;

/**
 * Base for a member row with an icon, name and role, bound to a SmartHomeMember.
 */
public abstract class ItemMemberManageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView roleView;
    /**
     * May be null. The Impl then clears the name and shows the plain member badge.
     */
    @Nullable
    protected SmartHomeMember member;

    protected ItemMemberManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView nameView, TextView roleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.nameView = nameView;
        this.roleView = roleView;
    }

}
