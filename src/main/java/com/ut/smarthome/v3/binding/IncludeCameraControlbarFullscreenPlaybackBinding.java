/*
 * Declares the binding type for the fullscreen playback controls: two check boxes, a text view and
 * a seek bar, exposed as final fields, plus the PlayerUiState that a concrete binding reads when
 * it refreshes them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Base binding for two checkboxes, a value label and a seek bar, all driven by a PlayerUiState
 * given through setViewModel.
 */
public abstract class IncludeCameraControlbarFullscreenPlaybackBinding extends ViewDataBinding {

    /**
     * May be null; the concrete binding then reads every field as false.
     */
    protected PlayerUiState viewModel;

    /**
     * Assigns the four view fields that the subclass casts from its mapped slots.
     */
    protected IncludeCameraControlbarFullscreenPlaybackBinding(Object bindingComponent, View root, int localFieldCount, CheckBox enableCheck,
            CheckBox autoCheck, TextView valueText, SeekBar valueSeek) {
        super(bindingComponent, root, localFieldCount);
        this.enableCheck = enableCheck;
        this.autoCheck = autoCheck;
        this.valueText = valueText;
        this.valueSeek = valueSeek;
    }

    public abstract void setViewModel(PlayerUiState viewModel);

    public final CheckBox enableCheck;
    public final CheckBox autoCheck;
    public final TextView valueText;
    public final SeekBar valueSeek;
}
