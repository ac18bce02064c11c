/*
 * Holds the Scenes model in a protected field that the subclass's setScenes fills and its
 * executeBindings reads.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;

/**
 * A binding with no view fields. It only carries a Scenes variable.
 */
public abstract class ItemIndexScenes2Binding extends ViewDataBinding {
    protected Scenes mScenes;

    protected ItemIndexScenes2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
