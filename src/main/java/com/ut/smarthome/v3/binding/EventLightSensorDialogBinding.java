/*
 * Declares the views of the light-sensor event dialog (two WheelPicker columns, a title, two
 * icons, a layout and a confirm button) and the bound device. The static bind methods attach an
 * already inflated view through ViewDataBinding.bind with the dialog_event_light_sensor layout.
 * setDevice is left to EventLightSensorDialogBindingImpl, which shows the device name in
 * titleText.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

public abstract class EventLightSensorDialogBinding extends ViewDataBinding {
    public final com.aigestudio.wheelpicker.WheelPicker hourPicker;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView confirmIcon;
    public final android.widget.ImageView history;
    public final com.aigestudio.wheelpicker.WheelPicker minutePicker;
    public final android.widget.LinearLayout pickerLayout;
    public final android.widget.Button confirmButton;
    /**
     * Read by the subclass during each bind pass; a null device leaves the title cleared.
     */
    protected Device device;

    /**
     * Every argument is stored as given in the order listed. The two WheelPicker parameters share
     * a type, so swapping them still compiles.
     */
    protected EventLightSensorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.aigestudio.wheelpicker.WheelPicker hourPicker
            , android.widget.TextView titleText
            , android.widget.ImageView confirmIcon
            , android.widget.ImageView history
            , com.aigestudio.wheelpicker.WheelPicker minutePicker
            , android.widget.LinearLayout pickerLayout
            , android.widget.Button confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourPicker = hourPicker;
        this.titleText = titleText;
        this.confirmIcon = confirmIcon;
        this.history = history;
        this.minutePicker = minutePicker;
        this.pickerLayout = pickerLayout;
        this.confirmButton = confirmButton;
    }

    /**
     * EventLightSensorDialogBindingImpl stores the device, marks it dirty and requests a rebind.
     */
    public abstract void setDevice(Device device);

    public static EventLightSensorDialogBinding bind(View view) {
        // Falls back to the default component from DataBindingUtil, so callers do not have to
        // supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventLightSensorDialogBinding bind(View view, Object component) {
        // The cast holds only for a view that was inflated from dialog_event_light_sensor.
        return (EventLightSensorDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_event_light_sensor);
    }
}
