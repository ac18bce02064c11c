/*
 * Declares the views and the Device variable for a dialog with three wheel pickers, a title, an
 * icon, a container and a confirm button. bind() attaches to a view already inflated from
 * dialog_event_backwater and returns it as this type. The subclass's setDevice stores mDevice, and
 * its binding pass writes the device name into titleView.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Base binding for a picker dialog with three wheel pickers, a title, an icon and a confirm
 * button, bound to a Device.
 */
public abstract class DialogEventBackwaterBinding extends ViewDataBinding {
    public final WheelPicker pickerFirst;
    public final TextView titleView;
    public final ImageView iconView;
    public final WheelPicker pickerSecond;
    public final LinearLayout container;
    public final Button confirmButton;
    public final WheelPicker pickerThird;
    /**
     * Written only by setDevice in the subclass and read there when binding; null until a device
     * is set.
     */
    protected Device mDevice;

    /**
     * All three pickers are WheelPicker, so a swapped argument compiles silently.
     */
    protected DialogEventBackwaterBinding(Object _bindingComponent, View _root, int _localFieldCount, WheelPicker pickerFirst, TextView titleView, ImageView iconView, WheelPicker pickerSecond, LinearLayout container, Button confirmButton, WheelPicker pickerThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickerFirst = pickerFirst;
        this.titleView = titleView;
        this.iconView = iconView;
        this.pickerSecond = pickerSecond;
        this.container = container;
        this.confirmButton = confirmButton;
        this.pickerThird = pickerThird;
    }

    public static DialogEventBackwaterBinding bind(View view) {
        // Uses the app-wide default component, so any custom binding adapters set there also
        // apply.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEventBackwaterBinding bind(View view, Object component) {
        // Binds against the dialog_event_backwater layout; a view inflated from any other layout
        // is not a match for this type.
        return (DialogEventBackwaterBinding)ViewDataBinding.bind(component, view, R.layout.dialog_event_backwater);
    }

    /**
     * Implementations store the device, mark it dirty and request a rebind.
     */
    public abstract void setDevice(Device item);
}
