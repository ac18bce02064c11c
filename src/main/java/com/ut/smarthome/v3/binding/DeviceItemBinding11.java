/*
 * Binds a row with a name label, a state label, a button and a switch, using two binding
 * variables: the Device shown and a PowerConditionDialog used as its view model. A subclass passes
 * in the four views and implements both setters.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.l5.arming.PowerConditionDialog;

public abstract class DeviceItemBinding11 extends ViewDataBinding {

    public final Button button;
    public final SwitchCompat switchToggle;
    public final TextView textName;
    public final TextView textState;
    /**
     * Both variables stay null until a subclass setter stores them.
     */
    protected Device device;
    protected PowerConditionDialog viewModel;

    protected DeviceItemBinding11(Object bindingComponent, View root, int localFieldCount
            , Button button
            , SwitchCompat switchToggle
            , TextView textName
            , TextView textState
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.switchToggle = switchToggle;
        this.textName = textName;
        this.textState = textState;
    }

    public abstract void setDevice(Device device);

    public abstract void setViewModel(PowerConditionDialog viewModel);

}
