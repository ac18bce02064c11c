/*
 * Holds typed references to a push-message card's title, subtitle, card container and divider,
 * along with the DevicePushMessage it displays.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.DevicePushMessage;

public abstract class PushMessageBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View dividerView;
    /**
     * No accessor or setter here; only subclasses or same-package code read or assign it, and it
     * starts null.
     */
    protected DevicePushMessage mPushMessage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Title and subtitle are both TextViews, so passing them in swapped order compiles but binds
     * each field to the other view.
     */
    protected PushMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, CardView cardView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.dividerView = dividerView;
    }
}
