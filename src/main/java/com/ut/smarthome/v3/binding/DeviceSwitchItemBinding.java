/*
 * Binds a Device to a switch card. setDevice stores the device, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then enables or disables three text views according to
 * DeviceStatusHelper.isDeviceOn. The private constructor maps nine views from the root, passes
 * eight to the base class and calls invalidateAll, so the first pass always runs. dirtyFlags is
 * the shared state, and it is read and changed inside synchronized blocks.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;

public class DeviceSwitchItemBinding extends DeviceCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that carry no binding tag their slots, 4 to 8, in the bindings array, so
     * mapBindings can find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    /**
     * Bit 0x1 means the device changed and bit 0x2 means a full rebind. Starting at -1 makes
     * hasPendingBindings report pending work before the first pass.
     */
    private long dirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.ly_name_mode, 4);
        sViewsWithIds.put(R.id.tv_device_name, 5);
        sViewsWithIds.put(R.id.tv_mode, 6);
        sViewsWithIds.put(R.id.cb_switch, 7);
        sViewsWithIds.put(R.id.layout_temperature_control, 8);
    }

    public DeviceSwitchItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        // Nine slots hold the root at 0, the tagged views at 1 to 3 and the id-mapped views at 4
        // to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor gives the base class an observable count of zero, so this callback never
        // marks anything dirty. A new device reaches the view only through setDevice.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15, the device, is stored. Any other id is left unset and reported with
        // false.
        if (15 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        this.mDevice = device;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setDevice call that arrives during
            // this pass then sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Device device = this.mDevice;

        boolean deviceIsDeviceOn = false;
        if ((dirtyFlags & 0x3L) != 0) {
            deviceIsDeviceOn = DeviceStatusHelper.isDeviceOn(device);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.nameText.setEnabled(deviceIsDeviceOn);
            this.statusText.setEnabled(deviceIsDeviceOn);
            this.textFive.setEnabled(deviceIsDeviceOn);
        }
    }

    private DeviceSwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
