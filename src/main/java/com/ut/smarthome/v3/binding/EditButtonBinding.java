package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class EditButtonBinding extends ViewDataBinding {
    public final android.widget.Button btnNextStep;
    public final android.widget.EditText edtKeyName;
    public final android.view.View includeTitle;

    protected EditButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnNextStep
            , android.widget.EditText edtKeyName
            , android.view.View includeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNextStep = btnNextStep;
        this.edtKeyName = edtKeyName;
        this.includeTitle = includeTitle;
    }
}
