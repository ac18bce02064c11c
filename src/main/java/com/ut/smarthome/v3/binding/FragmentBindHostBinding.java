/*
 * Abstract binding base for a button-only layout; it stores the Button that the Impl subclass
 * finds by the btn_next_step id and passes to the constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout holding only a button; it declares no variables, so label and clicks are
 * wired in code.
 */
public abstract class FragmentBindHostBinding extends ViewDataBinding {
    public final Button button;

    protected FragmentBindHostBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
