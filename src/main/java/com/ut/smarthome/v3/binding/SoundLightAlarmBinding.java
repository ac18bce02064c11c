/*
 * Declares the view handles and the device slot that a concrete binding fills for the sound-light
 * alarm layout. A subclass constructor passes the ten views up once and they stay fixed, while the
 * device sits in a protected field that a subclass setter writes and its bind pass reads.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.base.model.Device;

public abstract class SoundLightAlarmBinding extends ViewDataBinding {
    public final android.widget.ImageView icon1;
    public final android.widget.ImageView icon2;
    public final android.widget.ImageView icon3;
    public final android.widget.ImageView icon4;
    public final android.widget.ImageView icon5;
    public final android.widget.ImageView icon6;
    public final android.widget.ImageView icon7;
    public final android.widget.ImageView icon8;
    public final android.widget.TextView statusText;
    public final android.widget.ImageView soundIcon;
    /**
     * Left null until a subclass's setDevice stores a value; no getter is declared here.
     */
    protected Device device;

    protected SoundLightAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon1
            , android.widget.ImageView icon2
            , android.widget.ImageView icon3
            , android.widget.ImageView icon4
            , android.widget.ImageView icon5
            , android.widget.ImageView icon6
            , android.widget.ImageView icon7
            , android.widget.ImageView icon8
            , android.widget.TextView statusText
            , android.widget.ImageView soundIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.statusText = statusText;
        this.soundIcon = soundIcon;
    }

    /**
     * Implementations store the device and schedule a refresh of the views that depend on it.
     */
    public abstract void setDevice(Device device);
}
