/*
 * Shows a Device as a selectable row: a check box tied both ways to device.selected, an icon from
 * DeviceIcons, the device name, and the region name or a default room string. setDevice stores the
 * device, sets bit 0x1 and requests a rebind; executeBindings copies and clears the flags, reads
 * the device once and pushes the values to the views. On a full refresh it also attaches
 * checkedListener, so ticking the box writes into the same Device without another rebind.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;

/**
 * Binds a Device to a check box, icon and two texts; bit 0x1 is the device and 0x2 the full
 * refresh.
 */
public class DeviceCheckBindingImpl extends DeviceCheckBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all five slots are bound, slot 0 being the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1, but the constructor ends with invalidateAll, which sets it to 0x2 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: root layout at 0, icon 1, name text 2, status text 3 and check box 4,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once its reference is taken, and setRootTag then ties
        // this binding to the root view.
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh replaces the pending bits instead of adding to them, since 0x2
                // alone makes every view update and reattaches the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 15 must match the id in notifyPropertyChanged in setDevice.
        if (15 == variableId) {
            setDevice((com.ut.smarthome.v3.base.model.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(com.ut.smarthome.v3.base.model.Device Device) {
        // No observer is put on the device, so later edits to its name or region appear only after
        // setDevice is called again or the binding is invalidated.
        this.device = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock lets a setDevice that arrives mid-pass
            // mark new work instead of being lost.
            mDirtyFlags = 0;
        }
        boolean deviceSelected = false;
        java.lang.String deviceRegionNameOrDefault = null;
        boolean deviceRegionNameNull = false;
        android.graphics.drawable.Drawable deviceGetIconDrawableDevice = null;
        java.lang.String deviceDeviceName = null;
        java.lang.String deviceRegionName = null;
        com.ut.smarthome.v3.base.model.Device device = this.device;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null device the box is unchecked, the name is cleared and the room falls
                // back to the default string.
                if (device != null) {
                    // read device.deviceName
                    deviceDeviceName = device.getDeviceName();
                    // read device.selected
                    deviceSelected = device.isSelected();
                    // read device.regionName
                    deviceRegionName = device.getRegionName();
                }


                // read DeviceIcons.getIconDrawable(device)
                deviceGetIconDrawableDevice = DeviceIcons.getIconDrawable(device);


                // read device.regionName == null
                deviceRegionNameNull = deviceRegionName == null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(deviceRegionNameNull) {
                            // These branch bits are set but not read later.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read device.regionName == null ? @string/string_default_room : device.regionName
                deviceRegionNameOrDefault = deviceRegionNameNull ? statusText.getResources().getString(R.string.string_default_room) : deviceRegionName;
        }
        // For example a null regionName shows string_default_room read from statusText's
        // resources, while a regionName of Kitchen is shown as Kitchen.
        if ((dirtyFlags & 0x3L) != 0) {

            // Setting the checked state can fire checkedListener, which writes the same value back
            // into device.selected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, deviceSelected);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, deviceGetIconDrawableDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, deviceDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, deviceRegionNameOrDefault);
        }
        // The inverse listener is attached only on full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            // The first argument clears any plain OnCheckedChangeListener and checkedListener goes
            // in as the inverse listener; since 0x2 is set only by invalidateAll, a setDevice
            // alone does not reattach it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
    }
    // writes the check box state back into device.selected
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener(){

    @Override
    public void onChange(){
        // Writes the check state into the device itself; no field is observed, so other views
        // bound to the same device are not refreshed by this.
        boolean checked = checkBox.isChecked();
        // The device is read at click time, so after setDevice the box writes into the new device,
        // and with no device a click changes only the view.
        com.ut.smarthome.v3.base.model.Device device = DeviceCheckBindingImpl.this.device;
        if (device != null) {
            device.setSelected(checked);
        }
    }


    };
}
