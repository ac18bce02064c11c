/*
 * Abstract binding for a settings screen that holds four row views, a switch and a title text as
 * final fields, each filled once by a subclass constructor. It declares no bound variable, so
 * calling code drives all of these views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingBinding extends ViewDataBinding {
    public final View row1;
    public final View row2;
    public final View row3;
    public final View row4;
    public final SwitchCompat switchCompat;
    public final TextView titleText;

    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View row1
            , View row2
            , View row3
            , View row4
            , SwitchCompat switchCompat
            , TextView titleText
    ) {
        // The local field count goes to ViewDataBinding unchanged as the number of observable
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.switchCompat = switchCompat;
        this.titleText = titleText;
    }
}
