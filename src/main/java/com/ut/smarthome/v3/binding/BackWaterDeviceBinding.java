/*
 * Shows a device's temperatures, online state and state description on an arc progress view, three
 * text views and an included power layout. setDevice stores the device, sets bit 0x2 in
 * mDirtyFlags and asks for a rebind. A later executeBindings copies and clears the flags under the
 * lock. When bit 0x2 or 0x4 is set, it derives the labels, the progress and whether the arc is
 * enabled from the device, then writes them into the views. Every pass also runs the included
 * layout's pending bindings. The constructor ends in invalidateAll, which sets bit 0x4, so the
 * first pass fills every bound view.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceUtils;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;

public class BackWaterDeviceBinding extends BackWaterBinding {

    /**
     * Nine binding slots in all: the root at slot 0 hosts the include_power layout, whose binding
     * lands in slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                0,
                new String[]{"include_power"},
                new int[]{5},
                new int[]{R.layout.include_power});
        // Views that have ids but no bound expressions get slots 6 to 8, so mapBindings can still
        // place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_temp_low, 6);
        sViewsWithIds.put(R.id.iv_temp_high, 7);
        sViewsWithIds.put(R.id.imageView22, 8);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the included power layout changed, 0x2 a new device and 0x4 a full invalidate.
     * executeBindings sets 0x8 and 0x10 only on its local copy. The starting value of -1 is
     * overwritten with 0x4 by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;

    public BackWaterDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree from root and returns an array of 9 entries indexed by
        // slot, which the private constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BackWaterDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is handled by onChangeIncludePower. The
        // casts follow the slot map: arc at 1, title at 2, subtitle at 3 and value at 4.
        super(bindingComponent, root, 1
                , (com.ut.smarthome.v3.common.ui.view.ArcProgress) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (PowerIncludeBinding) bindings[5]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.temperatureArc.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and schedules the first pass, so the views are filled even if setDevice is
        // never called.
        invalidateAll();
    }

    /**
     * Only field id 0, a change of the whole object, marks bit 0x1 and returns true. Any other
     * field id returns false, so no rebind follows.
     */
    private boolean onChangeIncludePower(PowerIncludeBinding included, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludePower((PowerIncludeBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean handled = false;
        // Variable id 15 is the device. Any other id returns false, so the caller learns that this
        // binding does not take that variable.
        if (15 == variableId) {
            setDevice((com.ut.smarthome.v3.base.model.Device) obj);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setDevice(com.ut.smarthome.v3.base.model.Device Device) {
        this.mDevice = Device;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new device before the scheduled pass has
        // applied it.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the same lock means a setDevice that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device device = mDevice;
        String targetTemperatureLabel = null;
        // 0x6 combines the device bit 0x2 and the invalidate bit 0x4, so either one recomputes
        // every device-derived value.
        long deviceDirtyFlags = dirtyFlags & 0x6L;
        String stateDescription;
        boolean online;
        int progress;
        String waterTemperatureLabel;
        if (deviceDirtyFlags != 0) {
            int targetTemperatureId = BackWaterDevIds.getTargetTemperatureId();
            int isOnline;
            int waterTemperature;
            int targetTemperature;
            // With a null device all three readings stay 0, so the device counts as offline.
            if (device != null) {
                isOnline = device.getIsOnline();
                waterTemperature = device.getProductDevStatus(BackWaterDevIds.getWaterTemperatureId());
                targetTemperature = device.getProductDevStatus(targetTemperatureId);
            } else {
                targetTemperature = 0;
                isOnline = 0;
                waterTemperature = 0;
            }
            stateDescription = BackWaterDevIds.getBackWaterStateDescription(device);
            online = isOnline == 1;
            // For example, a water reading of -3 shows as 0. A target of -5 shows as 30℃ with
            // progress 0, while a target of 45 gives both the label 45℃ and progress 45.
            int shownWaterTemperature = Math.max(0, waterTemperature);
            int shownTargetTemperature = Math.max(30, targetTemperature);
            progress = Math.max(0, targetTemperature);
            // bit 0x10 marks an online device, bit 0x8 an offline one
            if (online) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            // With a reading of 52, the subtitle becomes the string resource text followed by "
            // 52℃".
            String waterTemperaturePrefix = this.subtitle.getResources().getString(R.string.string_device_rewater_temp) + " " + shownWaterTemperature;
            targetTemperatureLabel = shownTargetTemperature + "℃";
            waterTemperatureLabel = waterTemperaturePrefix + "℃";
        } else {
            waterTemperatureLabel = null;
            stateDescription = null;
            online = false;
            progress = 0;
        }
        // DeviceUtils.canControl is only called when bit 0x10 marks the device online; offline
        // devices give false without that call.
        boolean canControl = (dirtyFlags & 0x10L) != 0 ? DeviceUtils.canControl(device) : false;
        long bindDirtyFlags = dirtyFlags & 0x6L;
        // The arc accepts input only on a pass that recomputed the device, and only when the
        // device is online and controllable.
        boolean arcProgressEnabled = bindDirtyFlags != 0 && online ? canControl : false;

        if (bindDirtyFlags != 0) {
            this.temperatureArc.setEnabled(arcProgressEnabled);
            this.temperatureArc.setProgress(progress);
            TextViewBindingAdapter.setText(this.title, targetTemperatureLabel);
            TextViewBindingAdapter.setText(this.subtitle, waterTemperatureLabel);
            TextViewBindingAdapter.setText(this.value, stateDescription);
        }
        // This runs on every pass, even when none of this binding's own bits were set, so pending
        // changes in the power layout are still applied.
        ViewDataBinding.executeBindingsOn(this.powerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or if the included power layout has
        // any of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.powerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any other bits, which is enough because 0x4 alone
            // drives the whole device branch. The included layout is invalidated too.
            mDirtyFlags = 0x4L;
        }
        this.powerInclude.invalidateAll();
        requestRebind();
    }

}
