/*
 * Abstract include binding that stores twelve views of a camera control panel and a PlayerUiState
 * item for subclasses to render. The protected constructor first lets ViewDataBinding set up the
 * root, then assigns each view to its final field in argument order. The item is left to setItem,
 * which every subclass must implement.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Settings panel bound to a PlayerUiState. FragmentCameraBinding also includes it as settingPanel
 * and registers it with setContainedBinding. In that case, the parent routes its rebinds, but its
 * item is still set through its own setItem.
 */
public abstract class IncludeCameraControl2Binding extends ViewDataBinding {
    public final CheckBox checkFirst;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final TextView titleText;

    public final CheckBox checkSecond;

    public final ImageView iconThird;

    public final Button actionButton;

    public final CheckBox checkThird;

    public final TextView valueText;

    public final ImageView iconFourth;

    public final View divider;

    public final ConstraintLayout container;

    /**
     * Nothing in this class assigns mItem, so it is null until a subclass's setItem stores one.
     */
    protected PlayerUiState mItem;

    /**
     * Four ImageView, three CheckBox and two TextView parameters share types, so swapping two of
     * the same type compiles and binds the wrong view.
     */
    protected IncludeCameraControl2Binding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkFirst,
            ImageView iconFirst, ImageView iconSecond, TextView titleText, CheckBox checkSecond, ImageView iconThird,
            Button actionButton, CheckBox checkThird, TextView valueText, ImageView iconFourth, View divider,
            ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkFirst = checkFirst;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.titleText = titleText;
        this.checkSecond = checkSecond;
        this.iconThird = iconThird;
        this.actionButton = actionButton;
        this.checkThird = checkThird;
        this.valueText = valueText;
        this.iconFourth = iconFourth;
        this.divider = divider;
        this.container = container;
    }

    /**
     * Subclasses store the state in mItem and update the checkboxes, icons and texts from it.
     */
    public abstract void setItem(PlayerUiState item);
}
