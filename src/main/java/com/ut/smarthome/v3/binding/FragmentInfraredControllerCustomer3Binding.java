/*
 * Keeps a divider view and a title text view as public final fields. A subclass hands both in, and
 * they are set once after the base binding is built; nothing else is stored.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * View holder for a section title with a divider; no bound variables.
 */
public abstract class FragmentInfraredControllerCustomer3Binding extends ViewDataBinding {

    public final View dividerView;

    public final TextView titleView;

    protected FragmentInfraredControllerCustomer3Binding(Object bindingComponent, View root, int localFieldCount, View dividerView, TextView titleView) {

        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.titleView = titleView;
    }
}
