/*
 * Declares nine views of a device dialog layout: an input, a container, an icon, a check box and
 * five texts. It also declares a DeviceDialogState and a Boolean checked flag for subclasses. The
 * constructor runs the base setup and then stores each view. Subclasses store the state and the
 * flag and request the binding pass that updates the views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.DeviceDialogState;

/**
 * Base for the config form layout: holds one final reference per view with an id, so callers reach
 * views without findViewById.
 */
public abstract class IncludeDeviceTitleBindingBase extends ViewDataBinding {
    public final EditText input;
    public final FrameLayout container;
    public final ImageView icon;
    public final CheckBox checkBox;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView actionText;
    public final TextView footerText;
    /**
     * IncludeDeviceTitleBinding sets this in bindViewModel and reads state.device from it. Null is
     * allowed and leaves the title null.
     */
    protected DeviceDialogState state;
    /**
     * The flag is boxed, so null is a separate value from false. IncludeDeviceTitleBinding stores
     * it through setChecked or variable id 13.
     */
    protected Boolean checked;

    /**
     * Each view reference is assigned once here and stays fixed for the life of the binding.
     */
    protected IncludeDeviceTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        EditText input, FrameLayout container, ImageView icon, CheckBox checkBox,
        TextView titleText, TextView subtitleText, TextView hintText, TextView actionText,
        TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.container = container;
        this.icon = icon;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    /**
     * Subclasses store the state and schedule a rebind; views update on the next executeBindings,
     * not at once.
     */
    public abstract void bindViewModel(DeviceDialogState viewModel);

    public abstract void setChecked(Boolean checked);
}
