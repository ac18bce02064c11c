/*
 * Holds the view references of a layout with seven image views and five text views, plus a
 * protected Device for a subclass to bind. The constructor only stores the views. Nothing here
 * assigns device or reads it, so all binding logic lives in a subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.base.model.Device;

public abstract class ModeTimingBaseBinding extends ViewDataBinding {
    public final ImageView ivDecrese;
    public final ImageView ivIncrease;
    public final ImageView ivMode;
    public final ImageView ivOrder;
    public final ImageView ivPower;
    public final ImageView ivSwing;
    public final ImageView ivTiming;
    public final TextView textView75;
    public final TextView tvMode;
    public final TextView tvOrder;
    public final TextView tvSwing;
    public final TextView tvTiming;
    /**
     * Stays null unless a subclass assigns it.
     */
    protected Device device;

    /**
     * Stores each view in the field of the same name. With seven ImageView and five TextView
     * arguments, a wrong order is caught only where the types differ, not among views of the same
     * type.
     */
    protected ModeTimingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivDecrese
            , ImageView ivIncrease
            , ImageView ivMode
            , ImageView ivOrder
            , ImageView ivPower
            , ImageView ivSwing
            , ImageView ivTiming
            , TextView textView75
            , TextView tvMode
            , TextView tvOrder
            , TextView tvSwing
            , TextView tvTiming
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDecrese = ivDecrese;
        this.ivIncrease = ivIncrease;
        this.ivMode = ivMode;
        this.ivOrder = ivOrder;
        this.ivPower = ivPower;
        this.ivSwing = ivSwing;
        this.ivTiming = ivTiming;
        this.textView75 = textView75;
        this.tvMode = tvMode;
        this.tvOrder = tvOrder;
        this.tvSwing = tvSwing;
        this.tvTiming = tvTiming;
    }
}
