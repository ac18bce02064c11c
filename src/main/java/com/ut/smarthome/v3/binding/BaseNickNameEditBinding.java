/*
 * Abstract binding base holding the confirm button and nickname EditText of a nickname edit
 * layout, with no bound variables declared.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class BaseNickNameEditBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final EditText nickNameEdit;

    /**
     * Both views come in resolved from the mapped layout and are stored as final fields.
     */
    protected BaseNickNameEditBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, EditText nickNameEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.nickNameEdit = nickNameEdit;
    }
}
