/*
 * Declares the view fields of the voice dialog layout and the static bind helpers that turn an
 * inflated dialog_voice root into a binding. A concrete subclass supplies the views through the
 * constructor and implements setDialog, which stores the VoiceDialog that the layout's expressions
 * read. The one-argument bind uses the default component set in DataBindingUtil.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.VoiceDialog;

public abstract class VoiceDialogBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView closeIcon;
    public final android.widget.LinearLayout container;
    public final androidx.constraintlayout.widget.ConstraintLayout voiceInputLayout;
    public final android.widget.TextView hintText;
    public final android.widget.ImageView micIcon;
    public final android.widget.LinearLayout voiceTipLayout;
    public final com.ut.smarthome.v3.common.ui.view.VoiceWaveView waveView;
    public final android.widget.ImageView stopIcon;
    /**
     * Held for the subclass's bindings and set only through setDialog.
     */
    protected VoiceDialog voiceDialog;

    protected VoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , android.widget.LinearLayout rootLayout
            , android.widget.ImageView closeIcon
            , android.widget.LinearLayout container
            , androidx.constraintlayout.widget.ConstraintLayout voiceInputLayout
            , android.widget.TextView hintText
            , android.widget.ImageView micIcon
            , android.widget.LinearLayout voiceTipLayout
            , com.ut.smarthome.v3.common.ui.view.VoiceWaveView waveView
            , android.widget.ImageView stopIcon
    ) {
        // The views arrive already cast by the subclass; this class only keeps them.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.container = container;
        this.voiceInputLayout = voiceInputLayout;
        this.hintText = hintText;
        this.micIcon = micIcon;
        this.voiceTipLayout = voiceTipLayout;
        this.waveView = waveView;
        this.stopIcon = stopIcon;
    }

    public abstract void setDialog(VoiceDialog voiceDialog);

    public static VoiceDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceDialogBinding bind(View view, Object component) {
        // The binding class is chosen by the layout id, so the view must be the root of an
        // inflated dialog_voice layout; the cast throws if the lookup returns a different binding
        // type.
        return (VoiceDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_voice);
    }
}
