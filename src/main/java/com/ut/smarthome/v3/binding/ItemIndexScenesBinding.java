/*
 * Holds the Scenes model in a protected field named scenes, which the subclass's setScenes fills
 * and its executeBindings reads.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Scenes;

/**
 * Abstract binding that holds only a Scenes model and exposes no views.
 */
public abstract class ItemIndexScenesBinding extends ViewDataBinding {

    protected Scenes scenes;

    protected ItemIndexScenesBinding(Object _bindingComponent, View _root,int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
