/*
 * Gives typed access to a fan card's icon, status image and name text, and keeps the Device that a
 * subclass binds into them through setDevice.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.base.model.Device;

public abstract class DeviceFanBindingBase extends ViewDataBinding {
    public final ImageView iconImage;
    public final ImageView statusImage;
    public final TextView nameText;
    /**
     * Written by the subclass's setDevice and read in its binding pass.
     */
    protected Device device;

    protected DeviceFanBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage
            , ImageView statusImage
            , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.nameText = nameText;
    }

    public abstract void setDevice(Device device);
}
