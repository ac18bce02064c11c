/*
 * Declares the binding type for a layout with an image view and a seek bar, and exposes both as
 * final fields that a concrete binding fills from its mapped views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an icon beside a seek bar; no variables.
 */
public abstract class IncludeCameraControlRecordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final SeekBar seekBar;

    /**
     * Passes the observed-field count through to the base; the concrete binding passes 0 because
     * it observes nothing.
     */
    protected IncludeCameraControlRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, SeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.seekBar = seekBar;
    }

}
