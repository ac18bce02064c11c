/*
 * Abstract base for a light sensor data row: it keeps the two divider Views and the value and unit
 * TextViews given by the subclass, plus the bound LightSensorHRData for a subclass to set.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.LightSensorHRData;

/**
 * Base for a light sensor row; lineTop and lineBottom are plain Views, so any View fits there.
 */
public abstract class ItemLightSensorHrdataBinding extends ViewDataBinding {
    public final View lineTop;
    public final View lineBottom;
    public final TextView valueText;
    public final TextView unitText;
    /**
     * Null until a subclass assigns it; nothing in this class reads it.
     */
    protected LightSensorHRData lightSensorData;

    /**
     * The three int and object arguments go straight to ViewDataBinding; the rest become final
     * fields.
     */
    protected ItemLightSensorHrdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View lineTop, View lineBottom, TextView valueText, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}
