/*
 * Abstract binding base for a record row. The constructor lets ViewDataBinding set up first, then
 * stores two divider views and two text views in public final fields, while the push message stays
 * for a subclass to set.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.DevicePushMessage;

/**
 * Base binding for a row with two dividers, a title and a time label. The DevicePushMessage is
 * held for subclasses.
 */
public abstract class ItemTempRecord2Binding extends ViewDataBinding {

    /**
     * Null until a subclass assigns it.
     */
    protected DevicePushMessage pushMessage;

    protected ItemTempRecord2Binding(Object bindingComponent, View root, int localFieldCount, View topDivider,
            View bottomDivider, TextView titleText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    public final View topDivider;
    public final View bottomDivider;
    public final TextView titleText;
    public final TextView timeText;
}
