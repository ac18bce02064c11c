/*
 * Declares the views of an event switch pad layout (a title, an icon, a divider, an
 * EventSwitchPadView and an action button) and a Device variable whose setter a subclass
 * implements.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.EventSwitchPadView;

public abstract class EventSwitchPadBinding extends ViewDataBinding {
    protected Device device;

    public abstract void setDevice(Device V);

    // views
    public final TextView titleView;
    public final ImageView iconView;
    public final View divider;
    public final EventSwitchPadView switchPad;
    public final Button actionButton;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the five views are stored exactly as
     * passed, in final public fields.
     */
    protected EventSwitchPadBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView, ImageView iconView, View divider, EventSwitchPadView switchPad, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.divider = divider;
        this.switchPad = switchPad;
        this.actionButton = actionButton;
    }

}
