/*
 * Text view whose enabled state follows Bluetooth. When Bluetooth is on the text is cleared, and
 * when it is off the open-Bluetooth tip is shown.
 */
package com.ut.module_lock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ut.module_lock.R;

/**
 * Shows whether the phone's Bluetooth is on, next to the lock it would open.
 */
public class BluetoothStatusView extends AppCompatTextView {

    public BluetoothStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBleEnabled(boolean enabled) {
        setEnabled(enabled);
        // Null text leaves the view empty while Bluetooth is on.
        setText(enabled ? null : getContext().getString(R.string.lock_tip_open_ble));
    }
}
