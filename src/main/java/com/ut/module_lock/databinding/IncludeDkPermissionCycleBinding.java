/*
 * Holds the views of the weekly key info layout as public final fields, so screen code can read
 * and write them directly. A generated subclass resolves each view from its bindings array and
 * passes them in by position. This constructor only assigns them, so changing the parameter order
 * moves views between fields without any error. Nothing here binds data.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the weekly key info layout; it exposes its views by id-derived names.
 */
public abstract class IncludeDkPermissionCycleBinding extends ViewDataBinding {

    public final View divider11;
    public final View divider12;
    public final View divider13;
    /**
     * In the subclass, rootLayout is slot 1, inside the ScrollView root, and rootLayout2 is the
     * constraintLayout1 view in slot 10.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rootLayout2;
    public final TextView textView21;
    public final View textView23;
    public final TextView textView24;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView textView27;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView35;
    public final TextView textView36;
    public final TextView textView37;

    /**
     * textView23 is passed and stored as a plain View, not a TextView. Parameters are in the order
     * the fields are assigned, which subclasses must follow.
     */
    protected IncludeDkPermissionCycleBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, View view2, View view3, View view4, TextView textView, View view5, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
            // obj is the binding component, view is the inflated root and i is the local field
            // count; all three go straight to ViewDataBinding.
            super(obj, view, i);
            this.rootLayout = constraintLayout;
            this.rootLayout2 = constraintLayout2;
            this.divider11 = view2;
            this.divider12 = view3;
            this.divider13 = view4;
            this.textView21 = textView;
            this.textView23 = view5;
            this.textView24 = textView2;
            this.textView25 = textView3;
            this.textView26 = textView4;
            this.textView27 = textView5;
            this.textView28 = textView6;
            this.textView29 = textView7;
            this.textView30 = textView8;
            this.textView35 = textView9;
            this.textView36 = textView10;
            this.textView37 = textView11;
    }
}
