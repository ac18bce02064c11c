/*
 * Declares the abstract binding for an arc-progress card. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and then stores eight views in public
 * final fields. The BackWaterResultDialog view model is a protected field that only the subclass's
 * setViewModel writes. DeviceBackwaterResultBindingImpl supplies the views from its bindings array
 * and reads viewModel when it binds and when its icons are clicked.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BackWaterResultDialog;

/**
 * Base binding that holds the arc-progress card's views, with the typed viewModel setter left to
 * the subclass.
 */
public abstract class DeviceBackwaterResultBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs. The implementing binding treats null as no model: it ignores
     * clicks and toggles and unregisters its observed fields.
     */
    protected BackWaterResultDialog viewModel;
    /**
     * The subclass passes slot 8 as icon and slot 7 as value, so the argument order here does not
     * follow the bindings slots.
     */
    protected DeviceBackwaterResultBinding(Object bindingComponent, View root, int localFieldCount
            , ArcProgress progress
            , ImageView icon
            , CheckBox checkBox
            , ImageView leftIcon
            , ImageView rightIcon
            , TextView title
            , TextView subtitle
            , TextView value
            ) {
        // The views must be assigned after super so the generated subclass finds them already set
        // when it tags them.
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.icon = icon;
        this.checkBox = checkBox;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }
    /**
     * The view fields are final and set once in the constructor; they live as long as the inflated
     * layout.
     */
    public final ArcProgress progress;
    public final ImageView icon;

    public final CheckBox checkBox;

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView title;

    public final TextView subtitle;

    public final TextView value;

    /**
     * Implementations store the view model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(BackWaterResultDialog ViewModel);
}
