/*
 * Holds the three views of a device item (icon, container, name text) and the bound Device. A
 * subclass must implement setDevice to store the device and schedule the view update.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.base.model.Device;

public abstract class PowerIncludeBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView nameText;
    /**
     * Written by the subclass's setDevice and read on each binding pass; it stays null until a
     * device is set.
     */
    protected Device device;

    protected PowerIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , androidx.constraintlayout.widget.ConstraintLayout container
            , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.nameText = nameText;
    }

    public abstract void setDevice(Device device);
}
