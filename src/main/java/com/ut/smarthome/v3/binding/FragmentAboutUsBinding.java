/*
 * Abstract binding that holds two TextViews passed in by a subclass constructor and hands the rest
 * to ViewDataBinding; callers set both texts directly through the public fields.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with two text views and no variables; both texts are set from code.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    /**
     * The two views are assigned once here, and the fields are final, so they cannot be swapped
     * later.
     */
    protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstText
            , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
