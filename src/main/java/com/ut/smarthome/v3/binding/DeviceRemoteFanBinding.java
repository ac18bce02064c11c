/*
 * Declares the fan layout's binding base: six ImageViews, a power TextView and five more
 * TextViews, all exposed as final fields, plus a Device variable. Its subclass finds the views,
 * passes them to this constructor in parameter order and implements setDevice by storing the
 * device field.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.base.model.Device;

public abstract class DeviceRemoteFanBinding extends ViewDataBinding {
    public final ImageView imageView50;
    public final ImageView imageView51;
    public final ImageView imageView52;
    public final ImageView imageView53;
    public final ImageView imageView54;
    public final ImageView imageView55;
    public final TextView powerText;
    public final TextView textView71;
    public final TextView textView72;
    public final TextView textView73;
    public final TextView textView74;
    public final TextView textView75;
    /**
     * Set only through setDevice; null until the first call.
     */
    protected Device device;

    /**
     * Arguments are taken by position. The ImageViews share one type and the TextViews another, so
     * swapping two of them still compiles but wires the wrong view.
     */
    protected DeviceRemoteFanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView50
            , ImageView imageView51
            , ImageView imageView52
            , ImageView imageView53
            , ImageView imageView54
            , ImageView imageView55
            , TextView powerText
            , TextView textView71
            , TextView textView72
            , TextView textView73
            , TextView textView74
            , TextView textView75
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView50 = imageView50;
        this.imageView51 = imageView51;
        this.imageView52 = imageView52;
        this.imageView53 = imageView53;
        this.imageView54 = imageView54;
        this.imageView55 = imageView55;
        this.powerText = powerText;
        this.textView71 = textView71;
        this.textView72 = textView72;
        this.textView73 = textView73;
        this.textView74 = textView74;
        this.textView75 = textView75;
    }

    public abstract void setDevice(Device device);
}
