/*
 * Keeps typed references to a switch row's icon, two plain views and title and subtitle texts,
 * together with the ContactorResultDialog shown as the state variable. The constructor forwards
 * the binding component, root and local field count and stores the views; setState is abstract so
 * a subclass stores the state and refreshes the views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a scene item layout; a concrete subclass supplies the rebinding for the state
 * variable.
 */
public abstract class DeviceContactorResultBinding extends ViewDataBinding {
    public final ImageView icon;
    public final View divider;
    public final View bottomLine;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * This holds a ContactorResultDialog under the name state; it is set only through the
     * subclass's setState.
     */
    protected com.ut.smarthome.v3.ui.smart.device.viewmodel.ContactorResultDialog state;

    protected DeviceContactorResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , View divider
            , View bottomLine
            , TextView titleText
            , TextView subtitleText
    ) {
        // The local field count tells ViewDataBinding how many observable slots to reserve for
        // subclass listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.bottomLine = bottomLine;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The shown subclass stores the argument as is, null included, and schedules a rebind.
     */
    public abstract void setState(com.ut.smarthome.v3.ui.smart.device.viewmodel.ContactorResultDialog state);
}
