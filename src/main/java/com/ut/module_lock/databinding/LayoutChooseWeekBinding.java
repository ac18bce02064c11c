/*
 * Abstract data-binding holder for a layout of seven checkboxes. A subclass passes the inflated
 * views to the constructor, which stores each one in a public final field in argument order, so
 * callers reach the boxes by position rather than by layout id.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds seven checkboxes, named by position; the layout id of each field is given by its
 * constructor parameter, for example cb433 becomes firstCheckBox.
 */
public abstract class LayoutChooseWeekBinding extends ViewDataBinding {

    protected LayoutChooseWeekBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox cb433, android.widget.CheckBox cbA, android.widget.CheckBox cbAnti
        , android.widget.CheckBox cbB, android.widget.CheckBox cbC, android.widget.CheckBox cbClose
        , android.widget.CheckBox cbD
    ) {
        // The parent constructor gets the root view and local field count before any checkbox
        // field is assigned.
        super(bindingComponent, root, localFieldCount);
        // Argument order decides the mapping: swapping two arguments in a subclass swaps which box
        // each positional field names.
        this.firstCheckBox = cb433;
        this.secondCheckBox = cbA;
        this.thirdCheckBox = cbAnti;
        this.fourthCheckBox = cbB;
        this.fifthCheckBox = cbC;
        this.sixthCheckBox = cbClose;
        this.seventhCheckBox = cbD;
    }

    public final android.widget.CheckBox firstCheckBox;

    public final android.widget.CheckBox secondCheckBox;

    public final android.widget.CheckBox thirdCheckBox;

    public final android.widget.CheckBox fourthCheckBox;

    public final android.widget.CheckBox fifthCheckBox;

    public final android.widget.CheckBox sixthCheckBox;

    public final android.widget.CheckBox seventhCheckBox;

}
