/*
 * Fixes five view handles, assigned by position in the constructor, and three protected variables
 * that concrete subclasses fill through the abstract setters. The view fields are declared after
 * the setters but are still final and set only by the constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a confirm button and two inputs, each with its own container.
 * Concrete subclasses implement the setters and write the values to the views.
 */
public abstract class FragmentQuizKeyBinding extends ViewDataBinding {

    /**
     * Boxed Long, so a time value can be null until a setter supplies one.
     */
    protected Long startTime;
    /**
     * Same boxed type as startTime, so the two setters can be swapped at a call site without a
     * compile error.
     */
    protected Long endTime;
    /**
     * Null until setInputText runs; the constructor never assigns it.
     */
    protected ObservableField<String> inputText;

    /**
     * localFieldCount is passed straight to ViewDataBinding. The views are stored by position, so
     * callers must keep this parameter order.
     */
    protected FragmentQuizKeyBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton,
            EditText firstInput, EditText secondInput, FrameLayout firstContainer, FrameLayout secondContainer) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    public abstract void setInputText(ObservableField<String> inputText);

    public abstract void setStartTime(Long startTime);

    public abstract void setEndTime(Long endTime);

    /**
     * Declared after the methods but assigned only in the constructor, as Java requires of final
     * fields.
     */
    public final Button confirmButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;
}
