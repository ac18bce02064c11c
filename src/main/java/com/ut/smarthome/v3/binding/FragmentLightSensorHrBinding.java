/*
 * Keeps two spacer views and a RecyclerView as public final fields, which a subclass sets once
 * through the constructor after the base ViewDataBinding call. No variables or setters are
 * declared, so the list's content is handled by calling code.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a list framed by two spacer views, with no bound variable.
 */
public abstract class FragmentLightSensorHrBinding extends ViewDataBinding {
    public final View headerSpace;
    public final View footerSpace;
    /**
     * Final, so it refers to the same list for the binding's whole life.
     */
    public final RecyclerView recyclerView;

    /**
     * headerSpace and footerSpace are both plain Views, so the order of the arguments is all that
     * tells them apart.
     */
    protected FragmentLightSensorHrBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerSpace, View footerSpace, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerSpace = headerSpace;
        this.footerSpace = footerSpace;
        this.recyclerView = recyclerView;
    }
}
