/*
 * Binds a light-device layout to a Device model, and the only value it writes to a view is the
 * device name in titleText. setDevice, or setVariable with id 15, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object lock, then writes the
 * text. Bit 0x1 tracks the device and bit 0x2 tracks a full invalidation, and either one triggers
 * the same title update.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class DeviceLightBinding2 extends ColorLightBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.light_content, 2);
        sViewsWithIds.put(R.id.cb_switch, 3);
        sViewsWithIds.put(R.id.dimming_toning_light_content, 4);
        sViewsWithIds.put(R.id.tv_device_name_2, 5);
        sViewsWithIds.put(R.id.cb_switch_2, 6);
        sViewsWithIds.put(R.id.seekBar_br, 7);
        sViewsWithIds.put(R.id.fy_seekbar_ct, 8);
        sViewsWithIds.put(R.id.seekBar_ct, 9);
    }

    // views
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2, so the
     * first executeBindings still refreshes the title.
     */
    private long mDirtyFlags = -1;

    public DeviceLightBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array, one slot per bound view, and the private constructor
        // casts the slots into the typed superclass fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeviceLightBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[2]
                , (com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar) bindings[7]
                , (com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 15 is handled. Any other id returns false so the caller can try elsewhere, and a
        // value that is not a Device fails at the cast.
        if (15 == variableId) {
            setDevice((com.ut.smarthome.v3.base.model.Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null device is allowed, and the next binding pass then sets the title text to null.
     */
    public void setDevice(com.ut.smarthome.v3.base.model.Device Device) {
        this.mDevice = Device;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setDevice that runs during binding
        // sets a fresh bit and is picked up by a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceName = null;
        com.ut.smarthome.v3.base.model.Device device = mDevice;
        // Mask 0x3 covers both bits, so after invalidateAll (flags 0x2) the title is still
        // rewritten from whatever device is stored.
        long deviceChanged = dirtyFlags & 0x3L;
        if (deviceChanged != 0 && device != null) {
            deviceName = device.getDeviceName();
        }
        if (deviceChanged != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, deviceName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 triggers the same
            // work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
