/*
 * Abstract binding that stores a confirm button, a divider view and a list given by the subclass
 * constructor; it holds no other state.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a list with a confirm button and a divider; it declares no variable.
 */
public abstract class FragmentAuthorAssginForThridPartBinding extends ViewDataBinding {

    /**
     * The three views are taken in the order button, divider, list, so a subclass must pass its
     * mapped views in that order.
     */
    protected FragmentAuthorAssginForThridPartBinding(Object bindingComponent, View root, int localFieldCount
            , Button confirmButton
            , View divider
            , RecyclerView listView
            ) {
        // Fields are assigned after super and stay fixed for the binding's life.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.listView = listView;
    }
    public final Button confirmButton;
    public final View divider;
    public final RecyclerView listView;
}
