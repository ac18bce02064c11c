/*
 * Base holder for a member-selection row that pairs a checkbox, an avatar and two TextViews with a
 * SmartHomeMember. The generated Impl finds the views in the inflated layout and passes them up
 * through the constructor. It then assigns member and writes its values into the views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeMember;

/**
 * Abstract binding for a member row with a checkbox, an avatar, a name and a role.
 */
public abstract class ItemMemberAuthorTransformBinding extends ViewDataBinding {

    /**
     * Public and final, fixed at construction and read by the Impl on every binding pass.
     */
    public final CheckBox checkBox;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView roleText;

    protected SmartHomeMember member;

    /**
     * Views are stored as given. The member model is left for subclasses to assign.
     */
    protected ItemMemberAuthorTransformBinding(Object _bindingComponent, View _root,
                            int _localFieldCount
                           ,CheckBox checkbox, ImageView avatar,TextView name,TextView role ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkbox;
        this.avatar = avatar;
        this.nameText = name;
        this.roleText = role;
    }
}
