package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.VoiceDialog;

public abstract class VoiceDialogBinding extends ViewDataBinding {
    public final android.widget.TextView voiceAnalysis;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView closeIcon;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout voiceInputLayout;
    public final android.widget.TextView voiceTextInput;
    public final android.widget.ImageView voiceTextWarn;
    public final android.widget.LinearLayout voiceTipLayout;
    public final com.ut.smarthome.v3.common.ui.view.VoiceWaveView voiceWave;
    public final android.widget.ImageView voiceWaveImage;
    protected VoiceDialog voiceDialog;

    protected VoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView voiceAnalysis
            , android.widget.LinearLayout rootLayout
            , android.widget.ImageView closeIcon
            , android.widget.LinearLayout contentLayout
            , androidx.constraintlayout.widget.ConstraintLayout voiceInputLayout
            , android.widget.TextView voiceTextInput
            , android.widget.ImageView voiceTextWarn
            , android.widget.LinearLayout voiceTipLayout
            , com.ut.smarthome.v3.common.ui.view.VoiceWaveView voiceWave
            , android.widget.ImageView voiceWaveImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voiceAnalysis = voiceAnalysis;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.voiceInputLayout = voiceInputLayout;
        this.voiceTextInput = voiceTextInput;
        this.voiceTextWarn = voiceTextWarn;
        this.voiceTipLayout = voiceTipLayout;
        this.voiceWave = voiceWave;
        this.voiceWaveImage = voiceWaveImage;
    }

    public abstract void setVoiceDialog(VoiceDialog voiceDialog);

    public static VoiceDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceDialogBinding bind(View view, Object component) {
        return (VoiceDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_voice);
    }
}
