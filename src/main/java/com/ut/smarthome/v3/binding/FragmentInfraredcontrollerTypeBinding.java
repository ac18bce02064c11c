/*
 * Forwards the component, root and observable-field count to ViewDataBinding, then stores the one
 * RecyclerView a subclass hands it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding that exposes a single RecyclerView and holds no variables.
 */
public abstract class FragmentInfraredcontrollerTypeBinding extends ViewDataBinding {
    /**
     * Final, so it refers to the same list for the whole life of the binding.
     */
    public final RecyclerView recyclerView;

    protected FragmentInfraredcontrollerTypeBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
