/*
 * Holds two wheel pickers, a confirm button and a divider as public final fields, plus a Device
 * that a subclass keeps through setDevice. The constructor stores the views after the base
 * ViewDataBinding call.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * View holder for two wheel pickers with a confirm button, bound to a device.
 */
public abstract class FragmentLightSensorConditionSettingBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final WheelPicker wheel1;

    public final WheelPicker wheel2;

    public final View dividerView;

    /**
     * Bound device, applied by the generated subclass.
     */
    protected Device device;

    /**
     * Arguments are stored in the order given, so the two WheelPicker parameters are told apart
     * only by their position.
     */
    protected FragmentLightSensorConditionSettingBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, WheelPicker wheel1, WheelPicker wheel2, View dividerView) {

        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.wheel1 = wheel1;
        this.wheel2 = wheel2;
        this.dividerView = dividerView;
    }

    public abstract void setDevice(Device Device);
}
