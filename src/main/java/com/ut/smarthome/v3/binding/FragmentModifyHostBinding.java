/*
 * Base binding that holds five views of a host editing screen as public final fields, along with a
 * nullable SmartHomeHost for the subclass to bind. Views are stored exactly in parameter order.
 * setHost is abstract, so storing the host and refreshing the views is left to the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeHost;

/**
 * Base for a host card bound to a SmartHomeHost, with an action button, two frames, an icon and a
 * title.
 */
public abstract class FragmentModifyHostBinding extends ViewDataBinding {

    @Nullable
    protected SmartHomeHost host;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleView;

    /**
     * frameFirst and frameSecond share a type, so swapping them in the subclass's call would
     * compile but put each view in the other field.
     */
    protected FragmentModifyHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, FrameLayout frameFirst, FrameLayout frameSecond, ImageView icon
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.icon = icon;
        this.titleView = titleView;
    }
    /**
     * Null is allowed and leaves host unset.
     */
    public abstract void setHost(@Nullable SmartHomeHost host);

}
