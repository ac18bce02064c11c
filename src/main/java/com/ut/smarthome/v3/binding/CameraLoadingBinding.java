/*
 * Abstract binding base for a camera loading layout with title and message texts and a progress
 * bar. It is bound to a PlayerUiState variable that a subclass sets through setState.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

public abstract class CameraLoadingBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView messageText;
    /**
     * This field starts null, and nothing in this class writes it, so only a subclass can give it
     * a value.
     */
    protected PlayerUiState mState;

    protected CameraLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ProgressBar progressBar, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public abstract void setState(PlayerUiState item);
}
