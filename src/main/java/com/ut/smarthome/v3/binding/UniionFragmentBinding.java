/*
 * Gives subclasses fixed handles to the frame, divider, list and refresh views of one layout. A
 * subclass passes them and the local field count once through the constructor, and they never
 * change afterwards.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A FrameLayout, a divider, and a RecyclerView inside a SwipeRefreshLayout. There is no binding
 * variable, so no setter is declared.
 */
public abstract class UniionFragmentBinding extends ViewDataBinding {
    public final FrameLayout frame;

    public final View divider;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refresh;

    /**
     * The count goes straight to ViewDataBinding; the four views are stored as given.
     */
    protected UniionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame,
            View divider, RecyclerView recyclerView, SwipeRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
    }
}
