/*
 * Abstract data-binding base for a layout that holds a protected BrandModel field, leaving view
 * lookup and binding logic to subclasses.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.BrandModel;

public abstract class BrandBinding extends ViewDataBinding {
    protected BrandModel brand;

    protected BrandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
