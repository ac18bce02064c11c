/*
 * Binds an air conditioner control panel to a Device and an AirConditionDevIds, which supplies the
 * status ids and mode values the device uses. The two setters store their value, set dirty bits
 * 0x1 and 0x2 and request a rebind; invalidateAll sets 0x4. executeBindings then reads the set
 * temperature, mode, indoor temperature and switch state through the ids and writes them into the
 * arc progress, the text views, the mode icon and seven mode buttons. Nothing is written until an
 * AirConditionDevIds has been set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.device.AirConditionIcons;

public class DeviceAirControllerBinding extends DeviceAirControllerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public DeviceAirControllerBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the LinearLayout root in slot 0 and 23 views in slots 1 to 23, all found by
        // layout tag because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DeviceAirControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameter order, since each cast only checks the
        // type; many slots share a type, so a swap still compiles and binds the wrong view.
        super(bindingComponent, root, 0
                , (ArcProgress) bindings[1]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[13]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (View) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.arcProgress.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.upButton.setTag(null);
        this.downButton.setTag(null);
        this.timerButton.setTag(null);
        this.lockButton.setTag(null);
        this.lightButton.setTag(null);
        this.iconView.setTag(null);
        this.statusIcon.setTag(null);
        this.signalIcon.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.logoView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        this.stateView.setTag(null);
        this.dividerView.setTag(null);
        this.labelView.setTag(null);
        this.hintView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 15 maps to the device and id 13 to the ids object; any other id returns false and
        // stores nothing.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else if (13 == variableId) {
            setAirConditionDevIds((AirConditionDevIds) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        // The value is stored before the dirty bit is set, so the rebind requested below reads it.
        this.device = device;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setAirConditionDevIds(AirConditionDevIds airConditionDevIds) {
        this.airConditionDevIds = airConditionDevIds;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device device = this.device;
        AirConditionDevIds ids = this.airConditionDevIds;
        // The flags are already zeroed, so a pass skipped because the ids object is null runs
        // again only when a setter or invalidateAll sets a bit.
        if ((dirtyFlags & 0x7L) == 0 || ids == null) {
            return;
        }
        // A missing status reads -1: no mode is then checked and the temperature shows its minimum.
        int targetTemperature = device != null ? device.getProductDevStatus(ids.getSettingTempId()) : -1;
        int operationMode = device != null ? device.getProductDevStatus(ids.getOperationModeId()) : -1;
        // Negative readings are raised to 0 before formatting; with no device the indoor value is
        // 0.
        int indoorTemperature = device != null ? Math.max(device.getProductDevStatus(ids.getIndoorTempId()), 0) : 0;
        // Only a switch status of exactly 1 counts as on.
        boolean switchOn = device != null && device.getProductDevStatus(ids.getSwitchId()) == 1;
        this.arcProgress.setProgress(targetTemperature);
        // Shows the set temperature but never below the model's minimum: a reading of -1 with a
        // minimum of 16 shows "16", while 24 shows "24". The arc above still gets the raw -1.
        TextViewBindingAdapter.setText(this.unitView, String.valueOf(Math.max(targetTemperature, ids.getMinTemperature())));
        // String.format uses the default locale, and string_indoor_temperature_format receives the
        // clamped indoor value as its single argument.
        TextViewBindingAdapter.setText(this.titleView, String.format(this.titleView.getResources().getString(com.ut.smarthome.v3.R.string.string_indoor_temperature_format), indoorTemperature));
        // The mode text comes from the ids object, keyed by the raw mode value, including -1.
        TextViewBindingAdapter.setText(this.valueView, ids.getModeDescirption(operationMode));
        TextViewBindingAdapter.setText(this.stateView, this.stateView.getResources().getString(switchOn ? com.ut.smarthome.v3.R.string.string_switch_open : com.ut.smarthome.v3.R.string.string_switch_close));
        // Without a device, the type passed is 0.
        AirConditionIcons.setModeIcon(this.iconView, device != null ? device.getDeviceType() : 0, operationMode, switchOn);
        // Each button is paired with one mode value from the ids object; for example, if
        // getHeatingMode() returns 3 and the device is in mode 3, lockButton is shown and
        // selected.
        bindMode(this.upButton, ids.getCodeMode(), operationMode);
        bindMode(this.downButton, ids.getDehuMode(), operationMode);
        bindMode(this.lockButton, ids.getHeatingMode(), operationMode);
        bindMode(this.lightButton, ids.getWindyMode(), operationMode);
        bindMode(this.rightButton, ids.getAutoMode(), operationMode);
        bindMode(this.leftButton, ids.getAllHeatingMode(), operationMode);
        bindMode(this.timerButton, ids.getFloorHeatingMode(), operationMode);
    }

    /** A mode of -1 is one the type lacks: its button is hidden; the button of the current mode is checked. */
    private static void bindMode(ImageButton button, int mode, int operationMode) {
        // Example: a mode of -1 with an operationMode of -1 leaves the button hidden and
        // unselected, because the -1 test comes first.
        button.setVisibility(mode == -1 ? View.GONE : View.VISIBLE);
        button.setSelected(mode != -1 && mode == operationMode);
    }
}
