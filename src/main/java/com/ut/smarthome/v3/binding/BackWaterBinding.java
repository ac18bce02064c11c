/*
 * Abstract binding base for a layout with an ArcProgress, an icon, two frames, three text views
 * and an included power layout. It also declares a Device variable that subclasses bind through
 * setDevice.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

public abstract class BackWaterBinding extends ViewDataBinding {
    public final ArcProgress temperatureArc;
    public final ImageView icon;
    public final PowerIncludeBinding powerInclude;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView title;
    public final TextView subtitle;
    public final TextView value;
    /**
     * This class never assigns this field, so it starts null and any value comes from a subclass's
     * setDevice.
     */
    protected Device mDevice;

    protected BackWaterBinding(Object _bindingComponent, View _root, int _localFieldCount, ArcProgress temperatureArc, ImageView icon, PowerIncludeBinding powerInclude, FrameLayout leftFrame, FrameLayout rightFrame, TextView title, TextView subtitle, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.temperatureArc = temperatureArc;
        this.icon = icon;
        this.powerInclude = powerInclude;
        // Links the included binding to this one, so that rebinds requested by the included layout
        // are run through this parent binding.
        this.setContainedBinding(this.powerInclude);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    public abstract void setDevice(Device item);
}
