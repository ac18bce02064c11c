/*
 * Declares the views and the device variable for a dimming light card binding, so callers can
 * reach the arc, the four text views and the included power panel without lookups. A subclass
 * supplies the views through the constructor and implements setDevice to fill them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

/**
 * Base binding for a device card that embeds an included PowerIncludeBinding panel.
 */
public abstract class DeviceDimmingLightBinding extends ViewDataBinding {

    /**
     * Set through setDevice in the subclass and read during its binding pass, where a null value
     * is handled.
     */
    protected Device device;
    protected DeviceDimmingLightBinding(Object bindingComponent, View root, int localFieldCount
            , ArcProgress progress
            , PowerIncludeBinding panel
            , TextView nameView
            , TextView modelView
            , TextView ipView
            , TextView stateView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.panel = panel;
        // Links the included panel's binding to this one, so it can be found through this root and
        // rebinds with it; that call must follow the panel assignment.
        setContainedBinding(this.panel);
        this.nameView = nameView;
        this.modelView = modelView;
        this.ipView = ipView;
        this.stateView = stateView;
    }
    public final ArcProgress progress;
    /**
     * This is the included layout's own binding, not a view, and it keeps its own dirty state.
     */
    public final PowerIncludeBinding panel;

    public final TextView nameView;

    public final TextView modelView;

    public final TextView ipView;

    public final TextView stateView;

    /**
     * Subclasses bind the Device into the card views and the embedded panel.
     */
    public abstract void setDevice(Device Device);
}
