/*
 * Declares the abstract holder for a form with a confirm button, two text inputs, a SpinnerView
 * and a label, each assigned once by the constructor after the base binding is built.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    public final android.widget.Button confirmButton;
    public final android.widget.EditText nameEdit;
    public final android.widget.EditText valueEdit;
    public final com.ut.smarthome.v3.common.ui.view.SpinnerView spinner;
    public final android.widget.TextView tvFeedbackType;

    /**
     * Parameters arrive in the field order shown; the two EditText parameters share a type, so
     * swapping them would still compile.
     */
    protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button confirmButton
            , android.widget.EditText nameEdit
            , android.widget.EditText valueEdit
            , com.ut.smarthome.v3.common.ui.view.SpinnerView spinner
            , android.widget.TextView tvFeedbackType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.nameEdit = nameEdit;
        this.valueEdit = valueEdit;
        this.spinner = spinner;
        this.tvFeedbackType = tvFeedbackType;
    }
}
