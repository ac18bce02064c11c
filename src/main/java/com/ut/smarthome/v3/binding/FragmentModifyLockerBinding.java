/*
 * Base binding that stores a Button and a FrameLayout as public final views and declares
 * setDevice, which the subclass implements to store the device field kept here.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * View holder for a single button in a frame, bound to a device.
 */
public abstract class FragmentModifyLockerBinding extends ViewDataBinding {

    public final Button button;

    public final FrameLayout frameLayout;

    /**
     * Bound device, applied by the generated subclass.
     */
    protected Device device;

    /**
     * The button argument comes before the frame, and both are stored without any check.
     */
    protected FragmentModifyLockerBinding(Object bindingComponent, View root, int localFieldCount, Button button, FrameLayout frameLayout) {

        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.frameLayout = frameLayout;
    }

    public abstract void setDevice(Device Device);
}
