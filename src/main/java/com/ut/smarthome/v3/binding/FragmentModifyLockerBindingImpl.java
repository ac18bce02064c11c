/*
 * Builds a four-slot binding for a device edit screen: the root ConstraintLayout and a name
 * TextView are found by binding tags, and a frame and a delete button are found by id. Setting a
 * device through setVariable or setDevice stores it, marks bit 0x1 and requests a rebind.
 * executeBindings then snapshots and clears the flags and writes the device name into the text
 * view. Bit 0x2, set by invalidateAll, forces the same write without a device change.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding that shows the device name in a text view and exposes the rename frame and delete
 * button.
 */
public class FragmentModifyLockerBindingImpl extends FragmentModifyLockerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slot 1 is not in this table; it is the deviceNameView, found by its binding tag rather
        // than by id.
        viewIdMap.put(com.ut.smarthome.v3.R.id.fy_modify_name, 2);
        viewIdMap.put(com.ut.smarthome.v3.R.id.btn_delete, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView deviceNameView;

    public FragmentModifyLockerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, the tagged name view, and the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    /**
     * The base constructor takes the button first, so slot 3 (btn_delete) is passed before slot 2
     * (fy_modify_name); the 0 matches that no observable is registered here.
     */
    private FragmentModifyLockerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the tag after lookup leaves the view's tag free for other use.
        this.deviceNameView = (android.widget.TextView) bindings[1];
        this.deviceNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind flag; bit 0 is device.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 47 is the device; other ids return false.
            if (47 == variableId) {
                setDevice((com.ut.smarthome.v3.base.model.Device) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.ut.smarthome.v3.base.model.Device Device) {
        // The field is written before the flag, so the pass that the flag schedules reads the new
        // device.
        this.device = Device;
            synchronized(this) {
                // Sets the device bit under the lock so a rebind already in progress cannot drop
                // it.
                dirtyFlags |= 0x1L;
            }
            // Tells callbacks registered on this binding that property 47 changed, then schedules
            // the pass that applies the change.
            notifyPropertyChanged(47);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable field is registered, so every call reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock; changes made during the
        // rest of this method set new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            // The field is read once, so the whole pass works from one device even if setDevice
            // runs meanwhile.
            com.ut.smarthome.v3.base.model.Device Device = this.device;
        java.lang.String deviceNameViewTvDeviceInfoName = null;
            // Mask 0x3 covers both a device change and a full rebind.
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null device the name stays null, so the text view is cleared.
                if (Device != null) {
                        deviceNameViewTvDeviceInfoName = Device.getDeviceName();
                }
        }
        // Example: after setDevice with a named device the flags are 0x1, the mask matches and the
        // name is written; after invalidateAll with no device the flags are 0x2 and the view gets
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameView, deviceNameViewTvDeviceInfoName);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
