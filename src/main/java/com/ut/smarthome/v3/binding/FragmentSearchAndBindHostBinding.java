/*
 * Declares no variables or execution logic, so dirty tracking and any data binding belong to the
 * subclass. This class only keeps the two view references for callers to wire up refresh and list
 * behaviour.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Abstract binding that exposes a pull-to-refresh container and its list. Subclasses pass both
 * views to the constructor, and the fields stay fixed for the binding's lifetime.
 */
public abstract class FragmentSearchAndBindHostBinding extends ViewDataBinding {

    /**
     * Whatever null or view the subclass passes is kept as is, and nothing here checks it.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * The two views are stored as given. The local field count goes straight to ViewDataBinding
     * unchanged.
     */
    protected FragmentSearchAndBindHostBinding(Object _bindingComponent, View _root,int _localFieldCount
            , SwipeRefreshLayout refresh, RecyclerView recycler ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refresh;
        this.recyclerView = recycler;
    }

}
