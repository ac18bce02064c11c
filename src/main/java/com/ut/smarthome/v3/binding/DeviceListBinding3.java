/*
 * Abstract data-binding base for a device list screen: it exposes a RecyclerView, an action button
 * and a title view as final fields, and keeps a nullable Device variable. Subclasses supply the
 * views through the constructor and implement setDevice to store the device and trigger rebinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.base.model.Device;

public abstract class DeviceListBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected Device device;

    protected DeviceListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, Button actionButton, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }
    /**
     * A null device is allowed by the annotation, so implementations must cope with it when
     * binding.
     */
    public abstract void setDevice(@Nullable Device device);

}
