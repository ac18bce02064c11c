/*
 * Declares the view fields and the device variable for the event switch dialog, and leaves
 * setDevice to DialogUniionEventSwitchFiveBindingImpl. That subclass stores the device and then
 * rewrites titleView from it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.SwitcherFiveView;

/**
 * View holder showing a device title and icon above a switcher view and a button.
 */
public abstract class DialogUniionEventSwitchFiveBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ImageView iconView;

    public final View dividerView;

    public final SwitcherFiveView switcher;

    public final Button button;

    /**
     * Bound device, applied by the generated subclass.
     */
    protected Device device;

    /**
     * The views are matched to the fields by position only. dividerView is typed as a plain View,
     * so any view passed there compiles and lands in that field.
     */
    protected DialogUniionEventSwitchFiveBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, View dividerView, SwitcherFiveView switcher, Button button) {

        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.switcher = switcher;
        this.button = button;
    }

    /**
     * DialogUniionEventSwitchFiveBindingImpl accepts null here, and the next bind pass then clears
     * the title.
     */
    public abstract void setDevice(Device Device);
}
