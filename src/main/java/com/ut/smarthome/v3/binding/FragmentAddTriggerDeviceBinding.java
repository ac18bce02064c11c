/*
 * Abstract binding that holds five views from the subclass constructor: a RecyclerView, a
 * SwipeRefreshLayout and three plain Views. Beyond these final fields it keeps no state, and it
 * declares no setters.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for a pull-to-refresh list with three plain views around it. It has no variables.
 */
public abstract class FragmentAddTriggerDeviceBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, so it keeps the view it was built
     * with.
     */
    @NonNull
    public final View viewFirst;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final View viewSecond;
    @NonNull
    public final View viewThird;

    /**
     * Three arguments are plain Views, so their positions alone decide which view is which.
     */
    protected FragmentAddTriggerDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewFirst, RecyclerView recyclerView, SwipeRefreshLayout refresh, View viewSecond
        , View viewThird
    ) {
        // The local field count is passed through unchanged, and the parent reserves that many
        // observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewFirst = viewFirst;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
    }

}
