/*
 * Abstract binding base holding the confirm button, name EditText and divider view of a key-name
 * edit layout, with no bound variables.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class BaseKeyNameEditBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final EditText nameEdit;
    public final View divider;

    /**
     * All three views arrive already resolved from the layout and are stored unchanged.
     */
    protected BaseKeyNameEditBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, EditText nameEdit, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.nameEdit = nameEdit;
        this.divider = divider;
    }
}
