package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerEditBinding extends ViewDataBinding {
    public final android.widget.Button btnSubmit;
    public final android.widget.EditText edtContact;
    public final android.widget.EditText edtContent;
    public final com.ut.smarthome.v3.common.ui.view.SpinnerView spinnerView;
    public final android.widget.TextView tvFeedbackType;

    protected SpinnerEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnSubmit
            , android.widget.EditText edtContact
            , android.widget.EditText edtContent
            , com.ut.smarthome.v3.common.ui.view.SpinnerView spinnerView
            , android.widget.TextView tvFeedbackType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtContact = edtContact;
        this.edtContent = edtContent;
        this.spinnerView = spinnerView;
        this.tvFeedbackType = tvFeedbackType;
    }
}
