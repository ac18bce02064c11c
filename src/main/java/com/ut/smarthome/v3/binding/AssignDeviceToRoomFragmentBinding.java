/*
 * Keeps typed references to the views of one bound layout (title, subtitle and action texts, a
 * select-all check box, an icon, two linear layouts and a device RecyclerView) for an abstract
 * ViewDataBinding that declares no bound variables of its own.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AssignDeviceToRoomFragmentBinding extends ViewDataBinding {
    public final TextView titleText;
    public final CheckBox selectAllCheckBox;
    public final ImageView iconView;
    public final LinearLayout container;
    public final RecyclerView deviceRecyclerView;
    public final TextView subtitleText;
    public final TextView actionText;
    public final LinearLayout footer;

    /**
     * A subclass supplies every view already resolved from the layout. The first three arguments
     * go straight to ViewDataBinding, which uses the local field count to size its tracking of
     * observable fields.
     */
    protected AssignDeviceToRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, CheckBox selectAllCheckBox, ImageView iconView, LinearLayout container, RecyclerView deviceRecyclerView, TextView subtitleText, TextView actionText, LinearLayout footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.selectAllCheckBox = selectAllCheckBox;
        this.iconView = iconView;
        this.container = container;
        this.deviceRecyclerView = deviceRecyclerView;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.footer = footer;
    }
}
