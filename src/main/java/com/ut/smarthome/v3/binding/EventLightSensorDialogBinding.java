package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

public abstract class EventLightSensorDialogBinding extends ViewDataBinding {
    public final com.aigestudio.wheelpicker.WheelPicker cmpPicker;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView editName;
    public final android.widget.ImageView history;
    public final com.aigestudio.wheelpicker.WheelPicker lightValuePicker;
    public final android.widget.LinearLayout pickerLayout;
    public final android.widget.Button save;
    protected Device device;

    protected EventLightSensorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.aigestudio.wheelpicker.WheelPicker cmpPicker
            , android.widget.TextView titleText
            , android.widget.ImageView editName
            , android.widget.ImageView history
            , com.aigestudio.wheelpicker.WheelPicker lightValuePicker
            , android.widget.LinearLayout pickerLayout
            , android.widget.Button save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cmpPicker = cmpPicker;
        this.titleText = titleText;
        this.editName = editName;
        this.history = history;
        this.lightValuePicker = lightValuePicker;
        this.pickerLayout = pickerLayout;
        this.save = save;
    }

    public abstract void setDevice(Device device);

    public static EventLightSensorDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventLightSensorDialogBinding bind(View view, Object component) {
        return (EventLightSensorDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_event_light_sensor);
    }
}
