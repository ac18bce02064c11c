/*
 * Base binding that holds a title and a subtitle TextView as public final fields; a subclass
 * supplies both views and the observed-field count through the protected constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a title and subtitle text pair with no variables; both texts are set from code.
 */
public abstract class BsAddMemberBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;

    protected BsAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
