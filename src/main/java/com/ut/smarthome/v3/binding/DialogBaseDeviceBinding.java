/*
 * Holds the views of a device dialog and the nested title bar binding as public final fields, plus
 * a DeviceDialogState model slot that a subclass fills through setModel. The generated subclass
 * maps the layout and passes everything to the constructor, which stores each value once. The
 * title bar is registered as a contained binding before the remaining views are assigned.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.DragDownFragment;
import com.ut.smarthome.v3.ui.DeviceDialogState;

/**
 * Views of a drag-down dialog bound to a DeviceDialogState. The title bar is an included layout,
 * so it is held as its own binding, not as a view.
 */
public abstract class DialogBaseDeviceBinding extends ViewDataBinding {
    public final DragDownFragment dragDown;

    public final IncludeDeviceTitleBindingBase titleBar;

    public final ImageView icon;

    public final ConstraintLayout container;

    public final TextView title;

    protected DeviceDialogState mModel;

    protected DialogBaseDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DragDownFragment dragDown, IncludeDeviceTitleBindingBase titleBar, ImageView icon, ConstraintLayout container,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragDown = dragDown;
        this.titleBar = titleBar;
        // Links the included title bar to this binding so its rebind requests go through the
        // parent. Without this call, the title bar would update on its own.
        setContainedBinding(this.titleBar);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    /**
     * The generated subclass implements this and receives the model through setVariable with id
     * 13.
     */
    public abstract void setModel(DeviceDialogState model);
}
