/*
 * Abstract binding for a layout with a title TextView, a RecyclerView and an action Button, and
 * with no bound variable. It only stores the views a subclass maps, in the order button, list,
 * title. They sit in NonNull public fields that callers configure directly.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a titled list with an action button. It has no bound variable.
 */
public abstract class DialogUnbindLockerBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * The button comes before the list here. DialogUnbindLockerBinding and DeviceListBinding3 take the
     * same kinds of views in different orders.
     */
    protected DialogUnbindLockerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, RecyclerView recyclerView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

}
