/*
 * Declares the binding base for a selectable row. It holds the icon and check box views and the
 * RemoteTvResultDialog item whose state drives them; a subclass assigns the item and schedules the
 * view refresh.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteTvResultDialog;

/**
 * View holder for a selectable row: an icon and a checkbox driven by the bound item.
 */
public abstract class DeviceRemoteTvResultBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final CheckBox checkBox;

    /**
     * The subclass's rebind and its inverse listener both read this field; a null item leaves the
     * row shown as unchecked.
     */
    protected RemoteTvResultDialog item;

    protected DeviceRemoteTvResultBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, CheckBox checkBox) {

        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.checkBox = checkBox;
    }

    public abstract void setItem(RemoteTvResultDialog item);
}
