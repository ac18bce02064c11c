/*
 * Declares the views of a key detail screen, together with a DeviceKeyActions variable whose
 * handlers the subclass wires to click targets. Views arrive already resolved through the
 * protected constructor and are kept in final fields. The action object is held in mDeviceKeyItem
 * and replaced only through setDeviceKeyItem, which the subclass implements so that it schedules a
 * rebind.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.activity.DeviceKeyDetailActivity;

public abstract class DeviceKeyDetailBinding extends ViewDataBinding {
    public final Button btnDelete;
    public final LinearLayout llKeyType;
    public final LinearLayout llPermission;
    public final TextView labelKeyType;
    public final TextView labelPermission;
    public final TextView labelTime;
    public final View titleBarView;
    public final TextView tvKeyName;
    public final TextView tvKeyPermission;
    public final TextView tvKeyTime;
    public final TextView tvKeyType;
    public final TextView tvKeyAction;

    /**
     * Holds the last value given to setDeviceKeyItem. It is null until one is set, and while it is
     * null the subclass attaches no click handlers.
     */
    protected DeviceKeyDetailActivity.DeviceKeyActions mDeviceKeyItem;

    protected DeviceKeyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDelete, LinearLayout llKeyType, LinearLayout llPermission,
            TextView labelKeyType, TextView labelPermission, TextView labelTime, View titleBarView,
            TextView tvKeyName, TextView tvKeyPermission, TextView tvKeyTime, TextView tvKeyType,
            TextView tvKeyAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.llKeyType = llKeyType;
        this.llPermission = llPermission;
        this.labelKeyType = labelKeyType;
        this.labelPermission = labelPermission;
        this.labelTime = labelTime;
        this.titleBarView = titleBarView;
        this.tvKeyName = tvKeyName;
        this.tvKeyPermission = tvKeyPermission;
        this.tvKeyTime = tvKeyTime;
        this.tvKeyType = tvKeyType;
        this.tvKeyAction = tvKeyAction;
    }

    /**
     * Implementations store the object and request a rebind rather than touching views right away.
     */
    public abstract void setDeviceKeyItem(DeviceKeyDetailActivity.DeviceKeyActions deviceKeyItem);
}
