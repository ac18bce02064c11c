/*
 * Abstract binding base holding a container frame and a label text view, together with a selected
 * variable of type Boolean.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ShapeBackgroundBindingBase extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView label;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false. This class never writes
     * it.
     */
    protected Boolean mSelected;

    protected ShapeBackgroundBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
}
