/*
 * Abstract base for a filter row that stores a divider, an icon and a label view at construction,
 * and keeps the bound PopupItem in a protected field. It holds no binding logic; a subclass
 * decides how the item reaches the views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper;

/**
 * Holds a filter row made of a divider, an icon and a label. The filter item is bound by
 * subclasses.
 */
public abstract class PopupItemBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass assigns it; nothing here reads it.
     */
    protected PopupHelper.PopupItem item;

    public final View      divider;
    public final ImageView icon;
    public final TextView  label;

    /**
     * The three view references are stored in argument order, so callers must keep divider, icon
     * and label in that sequence.
     */
    protected PopupItemBinding(Object bindingComponent, View root, int localFieldCount, View divider,
                              ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.label = label;
    }
}
