/*
 * Abstract base that exposes a SwipeToLoadLayout and a RecyclerView as final fields, set once by
 * the subclass constructor. _localFieldCount is passed to ViewDataBinding unchanged.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Holds a SwipeToLoadLayout and a RecyclerView from one layout. There is no binding variable to
 * set.
 */
public abstract class FragmentHomeManagerBinding extends ViewDataBinding {
    public final SwipeToLoadLayout swipeLayout;

    public final RecyclerView recyclerView;

    protected FragmentHomeManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeToLoadLayout swipeLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
    }
}
