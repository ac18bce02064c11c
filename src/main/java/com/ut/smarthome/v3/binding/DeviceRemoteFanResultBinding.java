/*
 * Declares the binding base for a row with an icon and a CheckBox, holding a RemoteFanResultDialog
 * as its view model; a subclass supplies the views and implements setViewModel.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteFanResultDialog;

/**
 * Check row bound to a RemoteFanResultDialog. It holds an icon and a CheckBox.
 */
public abstract class DeviceRemoteFanResultBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView checkIcon;
    /**
     * Holds whatever setViewModel last received, which may be null.
     */
    protected RemoteFanResultDialog mViewModel;

    /**
     * The icon comes before the CheckBox here, unlike the field order above.
     */
    protected DeviceRemoteFanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView checkIcon, CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.checkBox = checkBox;
    }

    /**
     * Declared nullable, so implementations must accept null.
     */
    public abstract void setViewModel(@Nullable RemoteFanResultDialog viewModel);
}
