/*
 * Abstract binding base for an event switch layout that holds the title, status, icon, divider,
 * container and action button views. It declares two bound variables, an EventOption and a Device,
 * whose setters subclasses must implement.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.dialog.event.EventOption;

public abstract class BaseEventSwitchBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView icon;
    public final View divider;
    public final TextView statusText;
    public final FrameLayout container;
    public final Button actionButton;
    /**
     * Both backing fields start null and this class never assigns them, so any value comes from a
     * subclass.
     */
    protected EventOption mEventOption;
    protected Device mDevice;

    protected BaseEventSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView icon, View divider, TextView statusText, FrameLayout container, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.divider = divider;
        this.statusText = statusText;
        this.container = container;
        this.actionButton = actionButton;
    }

    public abstract void setEventOption(EventOption item);

    public abstract void setDevice(Device item);
}
