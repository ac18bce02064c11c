/*
 * Keeps references to two LinearLayout views for a concrete binding, which passes them in once
 * through the protected constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds two LinearLayout views and no variables.
 */
public abstract class DeviceInfraredControllerInfoBinding extends ViewDataBinding {

    public final LinearLayout layoutLeft;
    public final LinearLayout layoutRight;

    protected DeviceInfraredControllerInfoBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout layoutLeft
            , LinearLayout layoutRight
    ) {
        // Both fields are final and set right after super, so they never change.
        super(bindingComponent, root, localFieldCount);
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
    }

}
