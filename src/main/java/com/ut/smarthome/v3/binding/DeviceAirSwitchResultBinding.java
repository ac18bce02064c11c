/*
 * Declares an abstract binding for a switch row. Its constructor forwards the binding component,
 * root and local field count to ViewDataBinding and stores four views in public final fields. The
 * AirSwitchResultDialog item is a protected field that only a subclass fills, through setItem, and
 * reads when binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.AirSwitchResultDialog;

/**
 * Base binding for a titled TextSwitch row driven by an AirSwitchResultDialog item through setItem.
 */
public abstract class DeviceAirSwitchResultBinding extends ViewDataBinding {
    /**
     * Null until setItem is called; nothing in this class reads it.
     */
    protected AirSwitchResultDialog item;
    public final ImageView iconView;
    public final TextSwitch switchView;

    public abstract void setItem(AirSwitchResultDialog V);

    // views
    public final TextView titleView;
    public final View divider;

    /**
     * The icon and switch come first, then the title and divider. This differs from the field
     * declaration order.
     */
    protected DeviceAirSwitchResultBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView, TextSwitch switchView, TextView titleView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.switchView = switchView;
        this.titleView = titleView;
        this.divider = divider;
    }

}
