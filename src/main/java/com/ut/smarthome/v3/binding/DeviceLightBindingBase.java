/*
 * Holds an icon view and a label view, plus a protected Device field that a concrete subclass
 * fills in setDevice and reads when binding the two views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Base for an icon with a label describing a Device.
 */
public abstract class DeviceLightBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    /**
     * Null until setDevice is first called with a device.
     */
    @Nullable
    protected Device device;

    protected DeviceLightBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    /**
     * Null is allowed and leaves the device unset.
     */
    public abstract void setDevice(@Nullable Device device);

}
