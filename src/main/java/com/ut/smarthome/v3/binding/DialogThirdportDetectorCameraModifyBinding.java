/*
 * Abstract binding with a Button, an ImageView and two TextViews, label and subtitle, plus a
 * String variable mText. The subclass maps the views, passes them in the constructor's order and
 * implements setText. Nothing here reads mText.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A button, image and two labels bound to a single String held in mText.
 */
public abstract class DialogThirdportDetectorCameraModifyBinding extends ViewDataBinding {
    public final Button button;

    public final ImageView image;

    public final TextView label;

    public final TextView subtitle;

    /**
     * May be null. The base keeps no dirty flag for it; the subclass tracks changes.
     */
    protected String mText;

    protected DialogThirdportDetectorCameraModifyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
            ImageView image, TextView label, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.label = label;
        this.subtitle = subtitle;
    }

    /**
     * Subclasses keep the text in mText and update the bound views from it.
     */
    public abstract void setText(String text);
}
