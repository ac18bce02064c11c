/*
 * Keeps the layout's recycler view in a final field, assigned once after the superclass receives
 * the binding component, root and observed field count.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a layout that only shows a RecyclerView; it has no variables, so the adapter and
 * data are set from code.
 */
public abstract class DeviceRemoteCustomResultBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected DeviceRemoteCustomResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
