/*
 * Abstract base that keeps a plain View and a RecyclerView from one layout as final fields set by
 * the subclass. No variable or bindable property is declared.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list with one plain view above it; no variables.
 */
public abstract class FragmentHostManageBinding extends ViewDataBinding {

    @NonNull
    public final View viewFirst;
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentHostManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewFirst, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewFirst = viewFirst;
        this.recyclerView = recyclerView;
    }

}
