/*
 * Exposes the views of a form with a password input, three text views, a title bar view and a next
 * button. The constructor stores each view in a public final field whose name differs from its
 * parameter name, and callers reach the views through those fields.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceKeyAddBinding extends ViewDataBinding {

    protected DeviceKeyAddBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnKeyAddNext, android.widget.EditText etPwd, View titleBar
        , android.widget.TextView tvDeviceEntrySet, android.widget.TextView tvEntryDeviceSetting, android.widget.TextView tvPwd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = btnKeyAddNext;
        this.passwordInput = etPwd;
        this.titleBar = titleBar;
        this.deviceEntryText = tvDeviceEntrySet;
        this.deviceSettingText = tvEntryDeviceSetting;
        this.pwdText = tvPwd;
    }

    public final android.widget.Button nextButton;

    public final android.widget.EditText passwordInput;

    public final View titleBar;

    public final android.widget.TextView deviceEntryText;

    public final android.widget.TextView deviceSettingText;

    public final android.widget.TextView pwdText;

}
