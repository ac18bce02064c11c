/*
 * Keeps an icon view and a check box and declares setItem, through which a subclass receives the
 * LightResult that drives them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.LightResult;

/**
 * Base binding for an icon with a check box, driven by a LightResult item.
 */
public abstract class DeviceLightResultBinding extends ViewDataBinding {
    /**
     * Has no initial value, so it stays null until a subclass's setItem stores one.
     */
    protected LightResult item;
    public final ImageView iconView;

    public abstract void setItem(LightResult V);

    // views
    public final CheckBox checkBox;

    /**
     * iconView comes before checkBox; a subclass must pass the views in this order.
     */
    protected DeviceLightResultBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.checkBox = checkBox;
    }

}
