/*
 * Abstract data-binding base for a smart-home index row: the concrete subclass stores the bound
 * SmartHomeInfo in info and reads it back when it rebinds.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

/**
 * Holds no views of its own, only a SmartHomeInfo field, and passes just the root to the base
 * class.
 */
public abstract class ItemIndexSmartHomeBinding extends ViewDataBinding {

    @Nullable
    protected SmartHomeInfo info;

    /**
     * All three arguments go to ViewDataBinding unchanged, and the subclass supplies a local field
     * count of 0.
     */
    protected ItemIndexSmartHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
