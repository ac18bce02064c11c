/*
 * Keeps the frame and label of a device operation row together with a checked flag. A subclass
 * assigns the views through the constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemExecuteDeviceOperation3Binding extends ViewDataBinding {
    public final FrameLayout frame;
    public final TextView label;
    /**
     * A boxed Boolean, so it may be null. No method here writes it.
     */
    protected Boolean checked;

    protected ItemExecuteDeviceOperation3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frame
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.label = label;
    }
}
