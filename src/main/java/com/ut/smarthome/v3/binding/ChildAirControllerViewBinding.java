/*
 * Adds no fields and overrides nothing; all behaviour comes from DeviceSwitchItemBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The console's air conditioner row (item_child_air_controller_view), which AirConditionerConsoleFragment
 * reads as a DeviceCardBinding: DeviceSwitchItemBinding's views and bindings under the mapper's name.
 */
public class ChildAirControllerViewBinding extends DeviceSwitchItemBinding {

    /**
     * Hands both arguments to the superclass constructor unchanged, so view mapping happens there.
     */
    public ChildAirControllerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
