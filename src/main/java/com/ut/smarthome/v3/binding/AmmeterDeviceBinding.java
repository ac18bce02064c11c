/*
 * Binds a Device to an ammeter panel. setDevice stores the device and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings takes and clears
 * the flags under the object's lock. When bit 0x1 or 0x2 is set, it reads the electricity,
 * voltage, current and power factor strings through AmmeterDevIds and reads the online state. It
 * then writes texts, hex text colours and backgrounds to the views. Only isOnline == 1 picks the
 * first colour pair and bg_ammeter_value; any other value, or a null device, picks the second pair
 * and bg_ammeter_value_grey.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.devids.AmmeterDevIds;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class AmmeterDeviceBinding extends DeviceAmmeterDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of the views that have no binding expression to slots 10 to 14 of the
     * bindings array, which the superclass constructor receives.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.fy_ammeter, 11);
        sViewsWithIds.put(R.id.tv_ammeter_setting, 12);
        sViewsWithIds.put(R.id.ly_pull_push, 13);
        sViewsWithIds.put(R.id.swipe_target, 14);
    }

    /**
     * Bit mask of pending work, read and written only under synchronized(this). It starts at -1 so
     * everything counts as pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;
    private final TextView tvElectricityTitle;
    private final TextView tvElectricityValue;
    private final TextView tvElectricityUnit;
    private final TextView tvVoltageValue;
    private final TextView tvVoltageUnit;
    private final TextView tvCurrentValue;
    private final TextView tvCurrentUnit;
    private final TextView tvPowerFactorValue;

    public AmmeterDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array: slots 0 to 8 are the views bound in this class, slot
        // 9 is the swipe layout, and slots 10 to 14 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AmmeterDeviceBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // The 0 tells the superclass that no observable local fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent,
                root,
                0,
                (AppBarLayout) bindings[10],
                (FrameLayout) bindings[11],
                (LinearLayout) bindings[13],
                (SwipeToLoadLayout) bindings[9],
                (RecyclerView) bindings[14],
                (TextView) bindings[12]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has used the tags to find the views.
        this.rootLayout.setTag(null);
        this.tvElectricityTitle = (TextView) bindings[1];
        this.tvElectricityTitle.setTag(null);
        this.tvElectricityValue = (TextView) bindings[2];
        this.tvElectricityValue.setTag(null);
        this.tvElectricityUnit = (TextView) bindings[3];
        this.tvElectricityUnit.setTag(null);
        this.tvVoltageValue = (TextView) bindings[4];
        this.tvVoltageValue.setTag(null);
        this.tvVoltageUnit = (TextView) bindings[5];
        this.tvVoltageUnit.setTag(null);
        this.tvCurrentValue = (TextView) bindings[6];
        this.tvCurrentValue.setTag(null);
        this.tvCurrentUnit = (TextView) bindings[7];
        this.tvCurrentUnit.setTag(null);
        this.tvPowerFactorValue = (TextView) bindings[8];
        this.tvPowerFactorValue.setTag(null);
        this.swipeLayout.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll makes sure the first
        // executeBindings pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (15 == variableId) {
            setDevice((com.ut.smarthome.v3.base.model.Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(com.ut.smarthome.v3.base.model.Device Device) {
        this.device = Device;
        // Locked because executeBindings reads and clears the mask under the same monitor, so a
        // bit set here cannot be lost between that read and that clear.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing it means a setDevice that arrives during this pass sets
        // fresh bits and triggers a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.ut.smarthome.v3.base.model.Device Device = this.device;

        String deviceCurrentCurrentValue = null;
        int deviceIsOnline = 0;
        String deviceElectricityValue = null;
        boolean deviceIsOnlineEqual0 = false;
        Drawable currentBackground = null;
        String currentCurrentTextColor = null;
        String deviceCurrentPowerFactorValue = null;
        Drawable powerFactorBackground = null;
        Drawable voltageBackground = null;
        String currentTextColor = null;
        String deviceCurrentVoltageValue = null;

        if ((dirtyFlags & 0x3l) != 0) {

            // With a null device, deviceIsOnline stays 0, so the offline styling is used.
            if (Device != null) {
                // read device.isOnline
                deviceIsOnline = Device.getIsOnline();
            }
            // read AmmeterDevIds.getCurrentCurrentValue(device)
            deviceCurrentCurrentValue = AmmeterDevIds.getCurrentCurrentValue(Device);
            // read AmmeterDevIds.getElectricityValue(device)
            deviceElectricityValue = AmmeterDevIds.getElectricityValue(Device);
            // read AmmeterDevIds.getCurrentVoltageValue(device)
            deviceCurrentVoltageValue = AmmeterDevIds.getCurrentVoltageValue(Device);
            // read AmmeterDevIds.getPowerFactorValue(device)
            deviceCurrentPowerFactorValue = AmmeterDevIds.getPowerFactorValue(Device);

            // True only for exactly 1. For example, isOnline 2 or 0 both take the grey branch.
            deviceIsOnlineEqual0 = (deviceIsOnline) == (1);
            // mark the dirty bits of the online or offline branch
            if ((dirtyFlags & 0x3l) != 0) {
                if (deviceIsOnlineEqual0) {
                    dirtyFlags |= 0x8l;
                    dirtyFlags |= 0x20l;
                    dirtyFlags |= 0x80l;
                    dirtyFlags |= 0x200l;
                    dirtyFlags |= 0x800l;
                } else {
                    dirtyFlags |= 0x4l;
                    dirtyFlags |= 0x10l;
                    dirtyFlags |= 0x40l;
                    dirtyFlags |= 0x100l;
                    dirtyFlags |= 0x400l;
                }
            }

            // Text colour for all four value views: the first literal when online, the second
            // otherwise.
            currentCurrentTextColor = deviceIsOnlineEqual0 ? "#FF1F71FF" : "#FFC6C7CE";

            if (deviceIsOnlineEqual0) {
                // Each drawable is loaded with the context of the view it will be set on.
                currentBackground = AppCompatResources.getDrawable(tvCurrentValue.getContext(), R.drawable.bg_ammeter_value);
            } else {
                currentBackground = AppCompatResources.getDrawable(tvCurrentValue.getContext(), R.drawable.bg_ammeter_value_grey);
            }

            if (deviceIsOnlineEqual0) {
                powerFactorBackground = AppCompatResources.getDrawable(tvPowerFactorValue.getContext(), R.drawable.bg_ammeter_value);
            } else {
                powerFactorBackground = AppCompatResources.getDrawable(tvPowerFactorValue.getContext(), R.drawable.bg_ammeter_value_grey);
            }

            // Text colour for the electricity title and for the three unit labels.
            currentTextColor = deviceIsOnlineEqual0 ? "#FF5392FF" : "#FFE4E5EB";

            if (deviceIsOnlineEqual0) {
                voltageBackground = AppCompatResources.getDrawable(tvVoltageValue.getContext(), R.drawable.bg_ammeter_value);
            } else {
                voltageBackground = AppCompatResources.getDrawable(tvVoltageValue.getContext(), R.drawable.bg_ammeter_value_grey);
            }
        }
        // Same 0x3 mask as the block above, so views are written only in a pass where the values
        // were computed. The electricity value gets a colour but no background.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setTextColorHex(this.tvElectricityTitle, currentTextColor);
            TextViewBindingAdapter.setText(this.tvElectricityValue, deviceElectricityValue);
            ViewBindingAdapters.setTextColorHex(this.tvElectricityValue, currentCurrentTextColor);
            ViewBindingAdapters.setTextColorHex(this.tvElectricityUnit, currentTextColor);

            TextViewBindingAdapter.setText(this.tvVoltageValue, deviceCurrentVoltageValue);
            ViewBindingAdapters.setBackground(this.tvVoltageValue, voltageBackground);
            ViewBindingAdapters.setTextColorHex(this.tvVoltageValue, currentCurrentTextColor);
            ViewBindingAdapters.setTextColorHex(this.tvVoltageUnit, currentTextColor);

            TextViewBindingAdapter.setText(this.tvCurrentValue, deviceCurrentCurrentValue);
            ViewBindingAdapters.setBackground(this.tvCurrentValue, currentBackground);
            ViewBindingAdapters.setTextColorHex(this.tvCurrentValue, currentCurrentTextColor);
            ViewBindingAdapters.setTextColorHex(this.tvCurrentUnit, currentTextColor);

            TextViewBindingAdapter.setText(this.tvPowerFactorValue, deviceCurrentPowerFactorValue);
            ViewBindingAdapters.setBackground(this.tvPowerFactorValue, powerFactorBackground);
            ViewBindingAdapters.setTextColorHex(this.tvPowerFactorValue, currentCurrentTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true for the initial -1, before the constructor's invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The result, 0x2, passes the 0x3 mask just as a device
            // change does, so a full rebind follows.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever schedules a rebind.
        return false;
    }

}
