/*
 * Holds the views of a smart-home member row and the two models bound to it, a SmartHomeMember and
 * a SmartHomeInfo. The constructor only stores the view references a concrete subclass passes in
 * and forwards the local field count to ViewDataBinding. Concrete subclasses decide through
 * setMember and setInfo how each model is stored and shown.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.SmartHomeMember;

public abstract class SmartHomeMemberBinding extends ViewDataBinding {
    public final Button actionButton;
    public final FrameLayout memberFrame;
    public final FrameLayout infoFrame;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView roleText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView tagText;
    public final TextView countText;
    /**
     * Protected so subclasses can read them while binding; Java leaves both null until assigned.
     */
    protected SmartHomeInfo smartHomeInfo;
    protected SmartHomeMember smartHomeMember;

    protected SmartHomeMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , FrameLayout memberFrame
            , FrameLayout infoFrame
            , ImageView avatarImage
            , TextView nameText
            , TextView phoneText
            , TextView roleText
            , TextView statusText
            , TextView dateText
            , TextView tagText
            , TextView countText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.memberFrame = memberFrame;
        this.infoFrame = infoFrame;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.roleText = roleText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.tagText = tagText;
        this.countText = countText;
    }

    /**
     * Abstract so each concrete layout binding defines how a member is applied to its views.
     */
    public abstract void setMember(SmartHomeMember smartHomeMember);

    public abstract void setInfo(SmartHomeInfo smartHomeInfo);
}
