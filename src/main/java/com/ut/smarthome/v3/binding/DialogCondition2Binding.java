/*
 * Abstract binding for a condition dialog that holds an action button and a RecyclerView. A
 * subclass maps the layout views into the constructor and implements setDevice, which receives the
 * Device the layout binds to and keeps it in the protected device field.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.base.model.Device;

public abstract class DialogCondition2Binding extends ViewDataBinding {
    public final Button actionButton;
    public final RecyclerView recyclerView;
    protected Device device;

    protected DialogCondition2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setDevice(Device device);
}
