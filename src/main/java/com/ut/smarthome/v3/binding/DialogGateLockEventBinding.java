/*
 * Abstract binding holding a RecyclerView, an action Button and a TextView for a layout whose one
 * variable is a Device. The subclass maps the views, passes them in the constructor's order and
 * implements setDevice to store the device and schedule a rebind.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Base binding for a device list with an action button and an empty-state text; the device
 * variable is set through setDevice.
 */
public abstract class DialogGateLockEventBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Button actionButton;
    public final TextView emptyText;
    /**
     * Kept here so the subclass can read it when it rebinds. The base itself never reads it.
     */
    protected Device device;

    /**
     * Order is list, button, text; a subclass must pass its mapped slots in this sequence.
     */
    protected DialogGateLockEventBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , Button actionButton
            , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
    }

    public abstract void setDevice(Device device);
}
