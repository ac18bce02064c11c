/*
 * Declares a device row with a divider view, an icon, a title and a status text, plus the
 * selection flag and Device those views show. Subclasses set both values, and getDevice lets
 * callers read back the device that is currently bound.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Abstract binding for a device row with an icon, a title and a status text. It also carries a
 * selection flag and a device.
 */
public abstract class IncludeRemoteHostMatchBinding extends ViewDataBinding {


    public final View view;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView statusText;
    /**
     * Boxed Boolean, so the selection flag can also be null.
     */
    protected Boolean selected;
    /**
     * No setter is declared here. IncludeRemoteHostMatchBindingImpl.setDevice assigns it, and the
     * value may be null.
     */
    protected Device device;

    /**
     * The title and status arguments fill titleText and statusText in that order.
     */
    protected IncludeRemoteHostMatchBinding(Object _bindingComponent, View _root,int _localFieldCount
                                 ,View view,ImageView icon,TextView title,TextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.icon = icon;
        this.titleText = title;
        this.statusText = status;
    }

    /**
     * Implementations store the flag and schedule a rebind.
     */
    public abstract void setSelected(final Boolean selected);

    public Device getDevice() {
        return device;
    }

}
