/*
 * Abstract binding base for a screen with one plain view above a RecyclerView, both stored as
 * public final fields once the base ViewDataBinding is set up.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the device list screen, with a header view above a RecyclerView and no bound
 * variable.
 */
public abstract class FragmentThirdPartDeviceManageBinding extends ViewDataBinding {
    /**
     * The concrete binding fills this with the view mapped from the no_data id.
     */
    public final View headerView;
    public final RecyclerView recyclerView;

    protected FragmentThirdPartDeviceManageBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.recyclerView = recyclerView;
    }
}
