/*
 * Base binding that holds a Button, a plain View and a RecyclerView as public final fields, set
 * once in that order by the subclass's super call; it declares no variables.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMonitorConditionBinding extends ViewDataBinding {
    public final Button button;
    public final View emptyView;
    public final RecyclerView recyclerView;

    protected FragmentMonitorConditionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
            , View emptyView
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
