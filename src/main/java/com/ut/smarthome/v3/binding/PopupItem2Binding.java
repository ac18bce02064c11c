/*
 * Abstract base for a popup row binding that stores a background view, an icon and a title text at
 * construction, and keeps the bound PopupItem in actionItem for a subclass to read and write.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem;

/**
 * Base for a filter action item; background is a plain View, not an ImageView.
 */
public abstract class PopupItem2Binding extends ViewDataBinding {
    public final View background;
    public final ImageView icon;
    public final TextView titleText;
    protected PopupItem actionItem;

    /**
     * Stores the views in argument order; background accepts any View, not only an image.
     */
    protected PopupItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        View background, ImageView icon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.titleText = titleText;
    }
}
