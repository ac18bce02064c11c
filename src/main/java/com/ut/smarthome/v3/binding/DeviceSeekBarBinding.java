/*
 * Binds a Device to a seek-bar row: setDevice stores the device and marks bit 0x1, and
 * executeBindings colors the status text black when getIsOnline() returns 1 and grey otherwise. It
 * registers no observable fields, so the color changes only when setDevice or invalidateAll
 * triggers a rebind.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

public class DeviceSeekBarBinding extends ColorSeekBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views with ids but no expressions, placed at slots 2–4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks a new device and 0x2 a full invalidation; the mask starts at -1 until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout rootLayout;
    /**
     * Slot 1, the only view this binding writes to.
     */
    private final TextView statusText;

    static {
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.seekBar, 3);
        sViewsWithIds.put(R.id.cb_switch, 4);
    }

    public DeviceSeekBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted; other ids return false.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(Device device) {
        this.mDevice = device;
        synchronized(this) {
            // The device bit is inside the 0x3 mask, so the next pass recolors statusText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setDevice call during the pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceBadgeTextColorDeviceIsOnline1GetDeviceTextBlackGetDeviceGrey999 = 0;
        int deviceSeekBarStatusTextIsOnline11 = 0;
        Device device = this.mDevice;
        boolean deviceIsOnlineEqual1 = false;

        // 0x3 = device | invalidate. A null device leaves the status at 0, which is not 1, so the
        // text turns grey.
        if ((dirtyFlags & 0x3L) != 0) {
            if (device != null) {
                deviceSeekBarStatusTextIsOnline11 = device.getIsOnline();
            }
            deviceIsOnlineEqual1 = deviceSeekBarStatusTextIsOnline11 == 1;
            // Branch bits 0x4 and 0x8 are set only on the local copy.
            if ((dirtyFlags & 0x3L) != 0) {
                if(deviceIsOnlineEqual1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // For example, getIsOnline() 1 gives color_text_black, while 0 or 2 gives
            // color_grey_999.
            deviceBadgeTextColorDeviceIsOnline1GetDeviceTextBlackGetDeviceGrey999 = getColorFromResource(statusText, deviceIsOnlineEqual1 ? com.ut.smarthome.v3.R.color.color_text_black : com.ut.smarthome.v3.R.color.color_grey_999);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.statusText.setTextColor(deviceBadgeTextColorDeviceIsOnline1GetDeviceTextBlackGetDeviceGrey999);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone passes the 0x3 check, so the color is recomputed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private DeviceSeekBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so no field can ever reach onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        // The first pass runs with no device set, so the status text starts grey.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so nothing triggers a rebind from here.
        return false;
    }
}
