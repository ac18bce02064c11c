/*
 * Holds three views of one layout as public final fields. A subclass finds the views and passes
 * them in, and each is set once, after the base binding is built.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a button paired with an edit field. The plain view parameter is stored as
 * divider.
 */
public abstract class FragmentInfraredControllerCustomer2Binding extends ViewDataBinding {
    public final Button button;
    public final EditText editText;
    public final View divider;

    /**
     * localFieldCount goes straight to the base class. The three views are stored as given, with
     * no checks.
     */
    protected FragmentInfraredControllerCustomer2Binding(Object bindingComponent, View root, int localFieldCount
            , Button button, EditText editText, View view) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.editText = editText;
        this.divider = view;
    }

}
