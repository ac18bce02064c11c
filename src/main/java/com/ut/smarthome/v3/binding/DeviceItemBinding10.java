/*
 * Binds a device list item made of an icon and a name label inside a ConstraintLayout. The
 * constructor forwards the binding component, root and field count to ViewDataBinding and keeps
 * the three views as passed.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

public abstract class DeviceItemBinding10 extends ViewDataBinding {
    public final ImageView icon;

    public final ConstraintLayout container;

    public final TextView nameText;

    /**
     * Null until a subclass's setDevice stores the device the item shows.
     */
    protected Device mDevice;

    protected DeviceItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, ConstraintLayout container, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.nameText = nameText;
    }

    public abstract void setDevice(Device device);
}
