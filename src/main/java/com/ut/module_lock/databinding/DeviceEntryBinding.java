/*
 * Gives typed, public access to the nine views of a device entry layout. The concrete subclass
 * finds them in the inflated tree and passes each one to the protected constructor, which stores
 * it in a final field. No data variables are declared, so the binding only exposes views and
 * callers attach behaviour to them directly.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceEntryBinding extends ViewDataBinding {
    public final Button btnKeyAddExit;
    public final Button btnKeyAddNext;
    public final LinearLayout layoutButtons;
    public final ImageView ivEntryDevice;
    public final View titleBar;
    public final TextView tvDeviceEntryNumber;
    public final TextView tvDeviceEntrySet;
    public final TextView tvDeviceEntryState;
    public final TextView tvEntryDeviceSetting;

    /**
     * Each view argument must already be cast to its field type by the caller. _localFieldCount
     * goes to ViewDataBinding as the number of observable fields the binding will watch, and the
     * subclass passes zero.
     */
    protected DeviceEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnKeyAddExit, Button btnKeyAddNext, LinearLayout layoutButtons,
            ImageView ivEntryDevice, View titleBar, TextView tvDeviceEntryNumber,
            TextView tvDeviceEntrySet, TextView tvDeviceEntryState, TextView tvEntryDeviceSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnKeyAddExit = btnKeyAddExit;
        this.btnKeyAddNext = btnKeyAddNext;
        this.layoutButtons = layoutButtons;
        this.ivEntryDevice = ivEntryDevice;
        this.titleBar = titleBar;
        this.tvDeviceEntryNumber = tvDeviceEntryNumber;
        this.tvDeviceEntrySet = tvDeviceEntrySet;
        this.tvDeviceEntryState = tvDeviceEntryState;
        this.tvEntryDeviceSetting = tvEntryDeviceSetting;
    }
}
