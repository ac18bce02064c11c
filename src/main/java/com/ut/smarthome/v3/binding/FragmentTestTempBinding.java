/*
 * Abstract binding base for a five-item view plus one extra view, with a HomeManageViewModel slot
 * that the concrete subclass fills through setViewModel. The constructor stores the six views
 * after the base ViewDataBinding setup, and they stay fixed for the binding's life.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.mine.HomeManageViewModel;

/**
 * Base binding for six views driven by a HomeManageViewModel. The concrete subclass implements
 * setViewModel.
 */
public abstract class FragmentTestTempBinding extends ViewDataBinding {

    /**
     * Protected so the subclass's click handling can read the current model when a click happens.
     */
    protected HomeManageViewModel viewModel;

    /**
     * Views are stored in parameter order; the subclass passes its title bar view as divider.
     */
    protected FragmentTestTempBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText,
            TextView phoneText, TextView emailText, TextView addressText, TextView levelText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.levelText = levelText;
        this.divider = divider;
    }

    /**
     * Replaces the model the views read from. The field stays null until this is called.
     */
    public abstract void setViewModel(HomeManageViewModel viewModel);

    /**
     * These five texts are the clickable items; the subclass attaches one click listener to each.
     */
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView emailText;
    public final TextView addressText;
    public final TextView levelText;
    public final View divider;
}
