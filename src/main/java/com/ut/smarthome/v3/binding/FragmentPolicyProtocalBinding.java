/*
 * Holds two buttons and two labels as final handles assigned once by the constructor. With no
 * variables or setters, nothing in the binding changes after construction.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for two buttons with two labels. It has no variables.
 */
public abstract class FragmentPolicyProtocalBinding extends ViewDataBinding {
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final TextView labelFirst;
    public final TextView labelSecond;

    /**
     * Both buttons come before both labels; same-type swaps would compile silently.
     */
    protected FragmentPolicyProtocalBinding(Object bindingComponent, View root, int localFieldCount
            , Button buttonFirst, Button buttonSecond, TextView labelFirst, TextView labelSecond) {
        // localFieldCount is handed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

}
