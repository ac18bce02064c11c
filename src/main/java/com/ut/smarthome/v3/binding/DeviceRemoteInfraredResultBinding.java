/*
 * The subclass passes in the RecyclerView it found, and the constructor stores it in a final
 * public field that callers use directly.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView and no variables.
 */
public abstract class DeviceRemoteInfraredResultBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected DeviceRemoteInfraredResultBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
    ) {
        // The only subclass shown passes 0 for localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
