/*
 * Declares the abstract holder for a layout with a button, a flexbox of tags, a frame, an icon and
 * a title, each kept in a public final field that the constructor assigns once and a generated
 * subclass fills from its mapped view array.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base for a titled card holding a flexbox of tags, an icon and an action button.
 */
public abstract class FragmentCreateFloorBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final FlexboxLayout tagLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleView;

    /**
     * The order is button, tag layout, frame, icon, title; subclasses must pass the views in that
     * order.
     */
    protected FragmentCreateFloorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, FlexboxLayout tagLayout, FrameLayout frameLayout, ImageView icon
        , TextView titleView
    ) {
        // The base constructor must run before the fields are assigned; the local field count it
        // receives sets how many observables a subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.tagLayout = tagLayout;
        this.frameLayout = frameLayout;
        this.icon = icon;
        this.titleView = titleView;
    }

}
