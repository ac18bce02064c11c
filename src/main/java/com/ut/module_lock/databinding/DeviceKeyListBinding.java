/*
 * Declares the ten views of a device key list screen and the click handler variable that the
 * implementation binds to them. The constructor stores each view in a public final field,
 * sometimes under a name that differs from its parameter. setHandler is abstract, so the subclass
 * decides how a new handler is stored and when listeners are rebuilt.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceKeyListBinding extends ViewDataBinding {
    /**
     * Kept protected so the implementing class can read it while it builds click listeners.
     */
    protected com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler handler;

    /**
     * Implementations store the handler and schedule a rebind so its callbacks reach the views.
     */
    public abstract void setHandler(com.ut.module_lock.activity.DeviceKeyListActivity2.ClickHandler handler);

    protected DeviceKeyListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout barDeviceKey, android.widget.ImageView ivAdd, android.widget.ImageView ivReturn
        , android.widget.LinearLayout llKeyState, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ListView lvDeviceKey
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout0, android.widget.TextView tvTitleMsg, android.widget.TextView tvDeviceState
        , android.widget.TextView tvRetry
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = barDeviceKey;
        this.addIcon = ivAdd;
        this.backIcon = ivReturn;
        this.keyStateLayout = llKeyState;
        this.rootLayout = rootLayout;
        this.deviceKeyList = lvDeviceKey;
        this.contentLayout = rootLayout0;
        this.titleText = tvTitleMsg;
        this.deviceStateText = tvDeviceState;
        this.statusText = tvRetry;
    }

    public final android.widget.RelativeLayout headerLayout;

    public final android.widget.ImageView addIcon;

    public final android.widget.ImageView backIcon;

    public final android.widget.LinearLayout keyStateLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.ListView deviceKeyList;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final android.widget.TextView titleText;

    public final android.widget.TextView deviceStateText;

    public final android.widget.TextView statusText;

}
