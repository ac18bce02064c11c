/*
 * Abstract data binding base that exposes a swipe-to-load container and the RecyclerView inside it
 * as public final fields, set once by a subclass constructor after the base ViewDataBinding setup.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Base binding that pairs a SwipeToLoadLayout with the RecyclerView it wraps. The swipe layout
 * comes first in the arguments.
 */
public abstract class FragmentTempPasswordRecordBinding extends ViewDataBinding {
    public final SwipeToLoadLayout swipeLayout;
    public final RecyclerView recyclerView;

    /**
     * The swipe layout and RecyclerView must already be found in the inflated root, because both
     * fields are final and never reassigned.
     */
    protected FragmentTempPasswordRecordBinding(Object bindingComponent, View root, int localFieldCount
            , SwipeToLoadLayout swipeLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
    }

}
