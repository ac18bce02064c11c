/*
 * Declares the mText string that ItemAccountRecordBindingImpl fills through setTitle and reads
 * when binding; construction passes straight through to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no view fields; its only content is the text variable, which the subclass binds.
 */
public abstract class ItemAccountRecordBinding extends ViewDataBinding {
    protected String mText;

    protected ItemAccountRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
