/*
 * Holds the two condition text views of the control dialog as final fields that are set once.
 * DialogUnionControlConditionBindingImpl supplies both views from its id lookups.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a label and value pair, with no bound variable declared.
 */
public abstract class DialogUnionControlConditionBinding extends ViewDataBinding {

    protected DialogUnionControlConditionBinding(Object bindingComponent, View root, int localFieldCount
            , TextView labelView
            , TextView valueView
            ) {
        // The views are kept as passed in; no null check is made.
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /**
     * DialogUnionControlConditionBindingImpl fills this from slot 2, the deviceCondition view.
     */
    public final TextView labelView;

    /**
     * DialogUnionControlConditionBindingImpl fills this from slot 1, the timeCondition view.
     */
    public final TextView valueView;
}
