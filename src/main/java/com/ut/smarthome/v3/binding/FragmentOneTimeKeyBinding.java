/*
 * Fixes the view handles a concrete binding must supply and declares the text variable through
 * setText; subclasses store the field and schedule the view update.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * Two edit fields and a confirm button, with text held in an ObservableField.
 */
public abstract class FragmentOneTimeKeyBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText firstEdit;
    /**
     * Null until setText runs, since the constructor never assigns it.
     */
    protected ObservableField<String> mText;
    @NonNull
    public final EditText secondEdit;

    /**
     * firstEdit and secondEdit share a type, so their order is kept by position alone.
     */
    protected FragmentOneTimeKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton, EditText firstEdit, EditText secondEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
    }

    /**
     * Passing an ObservableField lets later changes to its value refresh the view without calling
     * this setter again.
     */
    public abstract void setText(@Nullable ObservableField<String> text);
}
