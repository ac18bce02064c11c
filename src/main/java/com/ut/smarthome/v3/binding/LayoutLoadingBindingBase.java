/*
 * Abstract base that only forwards the binding component, root view and observable-field count to
 * ViewDataBinding, leaving all binding work to subclasses.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no view references beyond the root and no variables.
 */
public abstract class LayoutLoadingBindingBase extends ViewDataBinding {

    protected LayoutLoadingBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
