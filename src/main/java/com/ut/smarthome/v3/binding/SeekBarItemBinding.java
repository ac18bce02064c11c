package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;

public abstract class SeekBarItemBinding extends ViewDataBinding {

    protected DoubleCurtainResult.CurtainItem mItem;

    protected SeekBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(DoubleCurtainResult.CurtainItem item);
}
