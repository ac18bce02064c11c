/*
 * Base binding that exposes two TextViews as public final fields, filled once by a subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with a title and a subtitle TextView. Subclasses pass the subtitle first, then
 * the title.
 */
public abstract class CameraRecordTimerBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Both parameters are TextView, so a subclass that swaps its arguments still compiles, and
     * each field would then hold the other view.
     */
    protected CameraRecordTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
