/*
 * Declares the binding type for a control bar with three check boxes and two labels, and holds the
 * PlayerUiState that a concrete binding reads when it refreshes them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Base binding for three check boxes and two labels tied to a PlayerUiState item through setItem.
 */
public abstract class IncludeCameraControlbarFullscreenBinding extends ViewDataBinding {
    /**
     * The current state object, which may be null; the binding pass reads its observable fields
     * and the check box listener writes back into it.
     */
    protected PlayerUiState item;
    public final CheckBox checkFirst;
    public final CheckBox checkSecond;
    public final CheckBox checkThird;
    public final TextView labelFirst;
    public final TextView labelSecond;

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setItem(PlayerUiState V);

    /**
     * The check boxes are told apart only by their position in this list.
     */
    protected IncludeCameraControlbarFullscreenBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkFirst, CheckBox checkSecond, CheckBox checkThird, TextView labelFirst, TextView labelSecond) {
        super(bindingComponent, root, localFieldCount);
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

}
