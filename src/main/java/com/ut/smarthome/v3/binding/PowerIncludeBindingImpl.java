/*
 * Maps a Device to a fan icon and an open or close label in a list item. setDevice or
 * invalidateAll raises a dirty bit and asks for a rebind. executeBindings later swaps the flags
 * out under the lock, works out whether the device is both online and switched on, and writes the
 * matching drawable and string. The flag word is the only state shared between the setter and the
 * binding pass, so it is read and written under the object's lock.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;

/**
 * Binds a Device to a fan list item. Bit 0x1 is the device and bit 0x2 is a full invalidate. Both
 * are covered by the mask 0x3.
 */
public class PowerIncludeBindingImpl extends PowerIncludeBinding {

    /**
     * Both are null because the layout has no include tags and no views reached only by id, so
     * every mapped view is a bound one.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PowerIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: container at index 0, icon at 1 and name text at 2, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the device variable id. Any other id returns false.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        // The device is stored before the bit is raised, so a pass triggered by this call reads
        // this device.
        this.device = device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 15 changed. requestRebind then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Once the flags are copied, the rest of the method runs without the lock. Bits ORed into
        // the local copy below never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable deviceFanDeviceItemIconAndroidSrcDeviceItemViewIsOnDeviceNewfanTurnDeviceNewfanOff = null;
        int deviceFanDeviceItemIsOnline1Device1 = 0;
        boolean viewContainerDeviceIsDeviceOnDeviceItemView = false;
        java.lang.String deviceFanDeviceItemNameTextAndroidSrcDeviceItemViewIsOn = null;
        Device device = this.device;
        boolean deviceIsOnlineEqual1 = false;

        // Either a new device (0x1) or a full invalidate (0x2) recomputes everything. With neither
        // bit set, the views keep what they already show.
        if ((dirtyFlags & 0x3L) != 0) {
            if (device != null) {
                deviceFanDeviceItemIsOnline1Device1 = device.getIsOnline();
            }
            // Only an isOnline value of exactly 1 counts as online. A null device reads as 0, so
            // it counts as offline.
            deviceIsOnlineEqual1 = deviceFanDeviceItemIsOnline1Device1 == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: an isOnline value of 2 fails the == 1 test, so bit 0x4 is set and the
                // device is handled as offline.
                if(deviceIsOnlineEqual1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // isDeviceOn is called only when the device is online, through bit 0x8. An offline or null
        // device never reaches the helper and is treated as off.
        if ((dirtyFlags & 0x8L) != 0) {
            viewContainerDeviceIsDeviceOnDeviceItemView = DeviceStatusHelper.isDeviceOn(device);
        }

        if ((dirtyFlags & 0x3L) != 0) {
        if(!deviceIsOnlineEqual1) {
                viewContainerDeviceIsDeviceOnDeviceItemView = false;
        }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewContainerDeviceIsDeviceOnDeviceItemView) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Example: online and on gives the device_newfan_turn icon and the label
            // R.string.close. Every other case gives the off icon and R.string.open.
            deviceFanDeviceItemIconAndroidSrcDeviceItemViewIsOnDeviceNewfanTurnDeviceNewfanOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), viewContainerDeviceIsDeviceOnDeviceItemView ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
            // The label is looked up through nameText's resources, so it follows that view's
            // current configuration.
            deviceFanDeviceItemNameTextAndroidSrcDeviceItemViewIsOn = nameText.getResources().getString(viewContainerDeviceIsDeviceOnDeviceItemView ? R.string.close : R.string.open);
        }
        // Views are written only after both values exist; the icon and label always change
        // together in one pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(icon, deviceFanDeviceItemIconAndroidSrcDeviceItemViewIsOnDeviceNewfanTurnDeviceNewfanOff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, deviceFanDeviceItemNameTextAndroidSrcDeviceItemViewIsOn);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any setDevice or
            // invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops bit 0x1, but 0x2 alone still passes every 0x3
            // test, so a full pass follows.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private PowerIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues the first pass. With no device yet, isOnline reads as 0, so the item shows the
        // off icon and R.string.open.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout binds no observable fields, so field change events never trigger a rebind.
        return false;
    }
}
