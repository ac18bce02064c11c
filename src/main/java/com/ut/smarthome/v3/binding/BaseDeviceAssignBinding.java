/*
 * Abstract binding base that exposes, as final fields, the views of a device assignment layout:
 * the confirm button, select-all check box, icon, header and footer layouts, device RecyclerView,
 * and title and subtitle texts. It declares no bound variables.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDeviceAssignBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final CheckBox selectAllCheckBox;
    public final ImageView iconView;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView deviceRecyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * A subclass hands in each view after the layout has been mapped. Because the fields are
     * final, a binding instance keeps the same views for its whole life.
     */
    protected BaseDeviceAssignBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, CheckBox selectAllCheckBox, ImageView iconView, LinearLayout headerLayout, LinearLayout footerLayout, RecyclerView deviceRecyclerView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.deviceRecyclerView = deviceRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
