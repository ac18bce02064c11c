/*
 * Declares the splash screen's single frame view, which a subclass passes in. Nothing else is
 * bound.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding that exposes a single FrameLayout. It is set once at construction.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
    public final FrameLayout frame;

    /**
     * The frame is stored exactly as the subclass passes it.
     */
    protected FragmentSplashBinding(Object _bindingComponent, View _root,int _localFieldCount
            , FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

}
