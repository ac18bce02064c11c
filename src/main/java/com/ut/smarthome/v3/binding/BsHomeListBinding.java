/*
 * Holds the two views a home-list layout binding exposes; BsHomeListBindingImpl fills them from
 * the array that mapBindings returns, with slot 1 for content and slot 2 for the list.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared base that exposes a content view and a RecyclerView as public final fields, set once in
 * the constructor.
 */
public abstract class BsHomeListBinding extends ViewDataBinding {
    public final View content;
    public final RecyclerView recyclerView;
    protected BsHomeListBinding(Object bindingComponent, View root, int localFieldCount, View content, RecyclerView recyclerView) {
        // localFieldCount is passed on to ViewDataBinding to size its table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.recyclerView = recyclerView;
    }
}
