/*
 * Declares the abstract base for a bound switch row. The constructor hands the binding component,
 * root and local field count to ViewDataBinding and keeps the four views in public final fields.
 * Storing the Device and scheduling its rebind are left to the subclass's setDevice.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.TextSwitch;

/**
 * Base for a row holding an icon, a TextSwitch, a title and a divider, bound to a Device.
 */
public abstract class DeviceAirSwitchBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextSwitch switchView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider;
    /**
     * Filled by the concrete setDevice, so it stays null until that call is made.
     */
    @Nullable
    protected Device device;

    /**
     * The views arrive in the order icon, switch, title, divider; DeviceAirSwitchBinding fills
     * them from its bindings slots 1 to 4 in that order.
     */
    protected DeviceAirSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextSwitch switchView, TextView titleView, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.switchView = switchView;
        this.titleView = titleView;
        this.divider = divider;
    }
    /**
     * Implementations store the device and schedule a rebind; null is allowed.
     */
    public abstract void setDevice(@Nullable Device device);

}
