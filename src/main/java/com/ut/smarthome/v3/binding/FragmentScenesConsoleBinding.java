/*
 * Abstract base that keeps one RecyclerView in a final public field, set once by a subclass
 * constructor after ViewDataBinding's constructor has run.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView and declares no binding variable, so there is no setter to call.
 */
public abstract class FragmentScenesConsoleBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * The list is stored as given, with no null check.
     */
    protected FragmentScenesConsoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
