/*
 * Holds direct references to a device row's check box and its name and status text views, plus the
 * Device the row shows, so callers reach these views without looking them up by id.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

public abstract class DeviceItemBinding7 extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    /**
     * Protected and never assigned here, so it stays null until a subclass or code in this package
     * sets it.
     */
    protected Device mDevice;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;

    protected DeviceItemBinding7(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, TextView nameText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
