/*
 * Keeps an action button, a text input and the included title view as public final fields. A
 * subclass's constructor sets them once, after the base binding receives the component, the root
 * and the observable-field count.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInfraredControllerCustomerNameEditBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final android.widget.EditText inputEdit;
    public final android.view.View includeTitle;

    protected FragmentInfraredControllerCustomerNameEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button actionButton
            , android.widget.EditText inputEdit
            , android.view.View includeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputEdit = inputEdit;
        this.includeTitle = includeTitle;
    }
}
