/*
 * Declares the abstract data-binding holder for an air-conditioner control screen. The constructor
 * passes the binding component, root view and local field count to ViewDataBinding. It then keeps
 * each of twenty-three views in a public final field. A subclass fills the Device and
 * AirConditionDevIds fields through the two abstract setters and reads them when it binds. Nothing
 * in this class reads those fields or touches the views after construction.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

/**
 * Base for air-condition control bindings, holding the device, the id set and every view with an
 * id; subclasses do the binding.
 */
public abstract class DeviceAirControllerBindingBase extends ViewDataBinding {

    /**
     * Null until setDevice stores a value. The setter also accepts null, so binding code that
     * reads this field has to allow for a missing device.
     */
    protected Device device;
    /**
     * Follows the same rule as device: it is null until setAirConditionDevIds runs, and null may
     * be stored on purpose.
     */
    protected AirConditionDevIds airConditionDevIds;
    @NonNull
    public final ArcProgress arcProgress;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final ImageButton upButton;
    @NonNull
    public final ImageButton downButton;
    @NonNull
    public final ImageButton timerButton;
    @NonNull
    public final ImageButton lockButton;
    @NonNull
    public final ImageButton lightButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView signalIcon;
    @NonNull
    public final FrameLayout topLayout;
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView unitView;
    @NonNull
    public final TextView stateView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView footerView;

    /**
     * The localFieldCount is forwarded unchanged and sets how many observables a subclass can
     * register.
     */
    protected DeviceAirControllerBindingBase(Object bindingComponent, View root, int localFieldCount
        , ArcProgress arcProgress
        , ImageButton leftButton
        , ImageButton rightButton
        , ImageButton upButton
        , ImageButton downButton
        , ImageButton timerButton
        , ImageButton lockButton
        , ImageButton lightButton
        , ImageView iconView
        , ImageView statusIcon
        , ImageView signalIcon
        , FrameLayout topLayout
        , FrameLayout bottomLayout
        , ImageView logoView
        , LinearLayout contentLayout
        , TextView titleView
        , TextView valueView
        , TextView unitView
        , TextView stateView
        , View dividerView
        , TextView labelView
        , TextView hintView
        , TextView footerView
    ) {
        // The views are stored as final fields so callers can reach them without looking them up
        // by id.
        super(bindingComponent, root, localFieldCount);
        // Each argument goes to the field of the same name, and the parameters follow the field
        // order. Seven parameters in a row are ImageButtons, so a subclass that passed them in
        // another order would bind the wrong buttons without any compile error.
        this.arcProgress = arcProgress;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.upButton = upButton;
        this.downButton = downButton;
        this.timerButton = timerButton;
        this.lockButton = lockButton;
        this.lightButton = lightButton;
        this.iconView = iconView;
        this.statusIcon = statusIcon;
        this.signalIcon = signalIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.logoView = logoView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.stateView = stateView;
        this.dividerView = dividerView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    /**
     * Subclasses must mark the binding dirty and request a rebind for a new device to show.
     */
    public abstract void setDevice(@Nullable Device Device);
    /**
     * The id set is kept apart from the device so each can be replaced without resetting the
     * other.
     */
    public abstract void setAirConditionDevIds(@Nullable AirConditionDevIds AirConditionDevIds);

}
