/*
 * Keeps the views of a trigger-device row and the item it shows. A subclass passes six views in a
 * fixed order and stores the item in the protected field once one is selected.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.AddTriggerDeviceFragment;

/**
 * Base for a trigger-device row bound to an AddTriggerDeviceFragment.TriggerDeviceItem. It shows
 * two icons and a title, subtitle and status text.
 */
public abstract class ItemDeviceUniionTriggerListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView statusView;
    /**
     * Stays null until a subclass stores an item. There is no getter here, so only subclasses read
     * it.
     */
    @Nullable
    protected AddTriggerDeviceFragment.TriggerDeviceItem item;

    /**
     * The three text views share a type; their positions alone map them to title, subtitle and
     * status.
     */
    protected ItemDeviceUniionTriggerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layout, ImageView iconFirst, ImageView iconSecond, TextView titleView
        , TextView subtitleView, TextView statusView
    ) {
        // The fields are final and set once. The non-null annotations on the view arguments are
        // not checked here.
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }

}
