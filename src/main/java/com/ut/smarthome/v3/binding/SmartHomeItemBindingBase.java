/*
 * Abstract binding base for a smart home list item that holds a check box, an icon view and a
 * SmartHomeInfo variable field.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

public abstract class SmartHomeItemBindingBase extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView iconView;
    /**
     * This class never writes this field, so it starts null.
     */
    protected SmartHomeInfo mInfo;

    protected SmartHomeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
    }
}
