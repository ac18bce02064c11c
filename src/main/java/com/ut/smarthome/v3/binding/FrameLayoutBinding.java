/*
 * Holds a FrameLayout and a text label, stored as given after the first three arguments go to
 * ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout frame;

    public final TextView label;

    /**
     * A boxed Boolean, so it can be null as well as true or false; no setter is declared here.
     */
    protected Boolean mSelected;

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame,
            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.label = label;
    }
}
