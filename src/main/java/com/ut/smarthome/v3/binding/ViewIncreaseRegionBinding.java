/*
 * Holds the icon and label views that a concrete subclass takes from its mapped bindings array, as
 * public final fields, and passes the observed-field count straight to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding that pairs one icon with one label.
 */
public abstract class ViewIncreaseRegionBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;

    protected ViewIncreaseRegionBinding(Object _bindingComponent, View _root,int _localFieldCount
            ,ImageView icon,TextView label ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
