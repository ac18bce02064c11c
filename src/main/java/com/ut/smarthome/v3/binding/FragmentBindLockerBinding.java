/*
 * Abstract binding base for a one-button layout; the Impl subclass finds the button by the
 * btn_next_step id and passes it to this constructor, which stores it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Layout with a single button and no bound variables.
 */
public abstract class FragmentBindLockerBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;


    protected FragmentBindLockerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;


    }

}
