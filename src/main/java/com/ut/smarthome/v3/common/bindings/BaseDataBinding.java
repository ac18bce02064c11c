/*
 * Declares an abstract ViewDataBinding subclass whose constructor passes its binding component,
 * root view and local field count unchanged.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {

    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
