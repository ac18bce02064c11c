/*
 * Declares the views of a device row (a container, three images and three texts) and the device
 * field that the concrete binding reads. The constructor takes the views in a fixed order, and the
 * subclass must match that order from its mapped array.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Base for the device row layout; every view a row updates is held as a final field set once in
 * the constructor.
 */
public abstract class ItemDeviceBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView icon;
    public final ImageView statusIcon;
    public final ImageView arrowIcon;
    public final TextView nameText;
    public final TextView valueText;
    public final TextView unitText;
    /**
     * Bound model; subclasses read it during executeBindings to fill the rows.
     */
    protected Device device;

    protected ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, ImageView icon, ImageView statusIcon, ImageView arrowIcon,
        TextView nameText, TextView valueText, TextView unitText) {
        // The parent is built first; the field count passed up is how many observed fields it
        // tracks, and the shown subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.statusIcon = statusIcon;
        this.arrowIcon = arrowIcon;
        this.nameText = nameText;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}
