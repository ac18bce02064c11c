/*
 * Holds the title, icon, list and action button views plus a Device variable, for a subclass that
 * fills the title from the device. The views are passed in by position from the subclass
 * constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Base binding for a device list screen: title, icon, list and an action button, with a Device
 * variable.
 */
public abstract class DialogEventBindingBase extends ViewDataBinding {

    /**
     * Set only through the subclass's setDevice. It may be null, and the subclass then clears the
     * title.
     */
    protected Device device;
    protected DialogEventBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , ImageView iconView
            , RecyclerView listView
            , Button actionButton
            ) {
        // Views are set after super and are final, so a binding instance always refers to one
        // inflated tree.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.listView = listView;
        this.actionButton = actionButton;
    }
    public final TextView titleView;

    public final ImageView iconView;

    public final RecyclerView listView;

    /**
     * In the subclass layout this is the save view.
     */
    public final Button actionButton;

    /**
     * The subclass binds the Device and requests a rebind.
     */
    public abstract void setDevice(Device Device);
}
