/*
 * Abstract binding for a layout with one RecyclerView; the subclass constructor passes that view
 * from its slot array, and the final field keeps it for the binding's lifetime.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding that exposes the RecyclerView of the layout to callers.
 */
public abstract class SpinnerBodyBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected SpinnerBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
