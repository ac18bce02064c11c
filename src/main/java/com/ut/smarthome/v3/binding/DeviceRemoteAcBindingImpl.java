/*
 * Turns a Device and its AirConditionDevIds table into view state in one deferred pass. setDevice
 * and setDevIds store their argument, set a dirty bit and request a rebind. executeBindings later
 * takes and clears the bits under the object lock, reads both fields, and updates only the view
 * groups whose inputs changed. The table supplies the status ids looked up on the device, so mode
 * checks, temperatures and the power label need both inputs. The enabled state depends on the
 * device alone, while mode visibility and sweep styling depend on the table alone.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.device.AirConditionIcons;

/**
 * Binds a Device and its AirConditionDevIds to the air conditioner panel: mode check boxes, target
 * and indoor temperature, power label, online state and the sweep-dependent styling.
 */
public class DeviceRemoteAcBindingImpl extends DeviceRemoteAcBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These six views have ids but no expressions; they take binding indexes 18 to 23.
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.ly_temp, 18);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.v_bottom, 19);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.v_switch, 20);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.iv_wind_speed, 21);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.tv_wind_speed, 22);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.v_wind_speed, 23);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * The root, mode description and indoor temperature views are bound here but not exposed as
     * public fields, so only this class writes them.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Receives the mode description that the id table returns for the clamped operation mode.
     */
    private final TextView mTvModeDesc;
    /**
     * Receives the indoor temperature formatted with a string resource.
     */
    private final TextView mTvIndoorTemp;

    /**
     * mapBindings walks the root and fills a 24-slot array, indexed 0 to 23, which the private
     * constructor reads by index.
     */
    public DeviceRemoteAcBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type its superclass parameter expects. The index order, not the
     * field names, decides which layout view lands in which field: for example, slot 12 becomes
     * powerCheckBox and slot 22 becomes statusText.
     */
    private DeviceRemoteAcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered; changes arrive only through setDevice
        // and setDevIds.
        super(bindingComponent, root, 0
                , (ArcProgress) bindings[1]
                , (CheckBox) bindings[12]
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[9]
                , (CheckBox) bindings[11]
                , (ImageView) bindings[2]
                , (ImageView) bindings[15]
                , (ImageView) bindings[13]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[22]
                , (View) bindings[19]
                , (View) bindings[17]
                , (View) bindings[20]
                , (View) bindings[23]
        );
        // Tags are cleared only on the views with expressions; the id-only views from the static
        // table are not touched here.
        this.arcProgress.setTag(null);
        this.powerCheckBox.setTag(null);
        this.coolCheckBox.setTag(null);
        this.heatCheckBox.setTag(null);
        this.fanCheckBox.setTag(null);
        this.sleepCheckBox.setTag(null);
        this.modeIcon.setTag(null);
        this.windIcon.setTag(null);
        this.tempIcon.setTag(null);
        this.coolLayout.setTag(null);
        this.heatLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTvModeDesc = (TextView) bindings[3];
        this.mTvModeDesc.setTag(null);
        this.mTvIndoorTemp = (TextView) bindings[7];
        this.mTvIndoorTemp.setTag(null);
        this.temperatureText.setTag(null);
        this.modeText.setTag(null);
        this.windText.setTag(null);
        this.middleDivider.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view before either setter runs.
        // With both inputs null, every mode id and the operation mode are 0, so all five boxes are
        // checked and visible, sweep counts as supported, and the controls are disabled as
        // offline.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writes in the setters and in executeBindings, so this check sees a
        // whole flag word.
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
            // Bit 0x4 is the full refresh; masks 0x5, 0x6 and 0x7 all include it.
            mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings for later instead of running it during this
        // call.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the device variable and 14 the device id table; no other ids are accepted.
        if (15 == variableId) {
            // The casts throw ClassCastException if a caller passes a value of another type under
            // these ids.
            setDevice((Device) variable);
        } else if (14 == variableId) {
            setDevIds((AirConditionDevIds) variable);
        } else {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevIds(AirConditionDevIds DevIds) {
        // The field is stored before the bit is set and the rebind requested, so the pass this
        // call triggers reads the new table.
        this.mDevIds = DevIds;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Fires property 14, the same id that setVariable routes to setDevIds.
        notifyPropertyChanged(14);
        // Bits from several setter calls made before the pass accumulate, so one pass covers all
        // of them.
        super.requestRebind();
    }

    @Override
    public void setDevice(Device Device) {
        // Bit 0x1 marks only the device. A device-only change leaves mode visibility and sweep
        // styling, which read only the table, as they were.
        this.mDevice = Device;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during the pass
        // sets fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, so the whole pass uses one pair even if a setter
        // replaces a field meanwhile.
        Device device = this.mDevice;
        AirConditionDevIds airConditionDevIds = this.mDevIds;
        boolean windyModeChecked;
        boolean dehuModeChecked;
        boolean autoModeChecked;
        boolean codeModeChecked;
        boolean heatingModeChecked;
        boolean deviceGetIsOnlineInt1;
        int temperatureTextColor;
        int middleDividerVisibility;
        int codeModeVisibility;
        int dehuModeVisibility;
        int heatingModeVisibility;
        int windyModeVisibility;
        int autoModeVisibility;
        int targetTemperature;
        int deviceType;
        int operationMode;
        String switchString;
        String modeDesc;
        String indoorTempString;
        String tempString;
        float sweepAlpha;

        // Bit meanings: 0x1 device, 0x2 devIds, 0x4 all. Outputs masked 0x6 depend only on devIds,
        // 0x5 only on device, and 0x7 on both.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null device gives device type 0 to the mode icon.
            deviceType = device != null ? device.getDeviceType() : 0;
            int codeMode;
            int settingTempId;
            int dehuMode;
            int heatingMode;
            int switchId;
            int indoorTempId;
            int windyMode;
            int operationModeId;
            int autoMode;
            if (airConditionDevIds != null) {
                // The five mode ids are compared with the device's operation mode, while the
                // setting, switch, indoor and operation ids are status keys looked up on the
                // device.
                codeMode = airConditionDevIds.getCodeMode();
                settingTempId = airConditionDevIds.getSettingTempId();
                dehuMode = airConditionDevIds.getDehuMode();
                heatingMode = airConditionDevIds.getHeatingMode();
                switchId = airConditionDevIds.getSwitchId();
                indoorTempId = airConditionDevIds.getIndoorTempId();
                windyMode = airConditionDevIds.getWindyMode();
                operationModeId = airConditionDevIds.getOperationModeId();
                autoMode = airConditionDevIds.getAutoMode();
            } else {
                // With no id table every mode id is 0, so an operation mode of 0 marks all five
                // mode boxes as checked.
                windyMode = 0;
                heatingMode = 0;
                switchId = 0;
                codeMode = 0;
                settingTempId = 0;
                dehuMode = 0;
                indoorTempId = 0;
                operationModeId = 0;
                autoMode = 0;
            }

            if ((dirtyFlags & 0x6L) != 0) {
                // a mode id of -1 means the device does not support that mode
                boolean codeModeMissing = codeMode == -1;
                boolean dehuModeMissing = dehuMode == -1;
                boolean heatingModeMissing = heatingMode == -1;
                boolean windyModeMissing = windyMode == -1;
                boolean autoModeMissing = autoMode == -1;
                if ((dirtyFlags & 0x6L) != 0) {
                    // These high bits only record which branch each expression took. Later tests
                    // use just the 0x1, 0x2 and 0x4 bits, and the local copy is dropped when the
                    // pass ends.
                    dirtyFlags |= codeModeMissing ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= dehuModeMissing ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= heatingModeMissing ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= windyModeMissing ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= autoModeMissing ? 0x1000L : 0x800L;
                }
                // Example: a table whose dehu mode id is -1 hides heatCheckBox, because that box
                // shows the dehu mode.
                codeModeVisibility = codeModeMissing ? View.GONE : View.VISIBLE;
                dehuModeVisibility = dehuModeMissing ? View.GONE : View.VISIBLE;
                heatingModeVisibility = heatingModeMissing ? View.GONE : View.VISIBLE;
                windyModeVisibility = windyModeMissing ? View.GONE : View.VISIBLE;
                autoModeVisibility = autoModeMissing ? View.GONE : View.VISIBLE;
            } else {
                autoModeVisibility = 0;
                codeModeVisibility = 0;
                dehuModeVisibility = 0;
                windyModeVisibility = 0;
                heatingModeVisibility = 0;
            }

            int switchStatus;
            int indoorTempStatus;
            if (device != null) {
                // Each status is looked up by the id taken from the table, so the device's values
                // only make sense once devIds is set.
                targetTemperature = device.getProductDevStatus(settingTempId);
                switchStatus = device.getProductDevStatus(switchId);
                indoorTempStatus = device.getProductDevStatus(indoorTempId);
                operationMode = device.getProductDevStatus(operationModeId);
            } else {
                // A null device reads as mode 0, switched off, target 0 and indoor 0.
                operationMode = 0;
                switchStatus = 0;
                targetTemperature = 0;
                indoorTempStatus = 0;
            }
            // The displayed target never goes below 16; a status of 0 or 12 shows "16". The arc
            // still gets the raw targetTemperature.
            int displayTemperature = Math.max(targetTemperature, 16);
            // Only a switch status of exactly 1 counts as on; the label then offers the close
            // action.
            boolean switchOn = switchStatus == 1;
            // Negative indoor readings and negative modes are clamped to 0 before they are
            // formatted or used as an index.
            int indoorTemperature = Math.max(indoorTempStatus, 0);
            int modeIndex = Math.max(operationMode, 0);
            // Each mode box is checked when the current operation mode equals that mode's id, so
            // two modes sharing an id are both checked.
            windyModeChecked = operationMode == windyMode;
            heatingModeChecked = operationMode == heatingMode;
            dehuModeChecked = operationMode == dehuMode;
            autoModeChecked = operationMode == autoMode;
            codeModeChecked = operationMode == codeMode;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= switchOn ? 0x400L : 0x200L;
            }

            // Example: a target status of 26 shows "26", and a status of 10 shows "16".
            tempString = String.valueOf(displayTemperature);
            // A switch status of 1 selects the close text; anything else, including the 0 from a
            // null device, selects the open text.
            switchString = this.modeText.getResources().getString(switchOn ? com.ut.smarthome.v3.R.string.string_switch_close : com.ut.smarthome.v3.R.string.string_switch_open);
            String indoorTempFormat = this.mTvIndoorTemp.getResources().getString(com.ut.smarthome.v3.R.string.string_indoor_temperature_format);
            // Example: an indoor status of -3 is formatted as 0 using the format string from
            // resources.
            indoorTempString = String.format(indoorTempFormat, indoorTemperature);
            // The clamped mode index goes to the table's getModeDescirption. Without a table, null
            // is passed to the description text.
            if (airConditionDevIds != null) {
                modeDesc = airConditionDevIds.getModeDescirption(modeIndex);
            } else {
                modeDesc = null;
            }
            // Online means getIsOnline() returns exactly 1; a null device counts as offline, and
            // offline disables every control below.
            deviceGetIsOnlineInt1 = (dirtyFlags & 0x5L) != 0 && (device != null ? device.getIsOnline() : 0) == 1;

            if ((dirtyFlags & 0x6L) != 0) {
                // A sweep id of 0 or more counts as supported; without devIds the 0 fallback also
                // counts as supported.
                boolean sweepSupported = (airConditionDevIds != null ? airConditionDevIds.getSweepId() : 0) >= 0;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (sweepSupported) {
                        // These are the same kind of branch-recording bits as above; they do not
                        // change which views update.
                        dirtyFlags |= 0x100L | 0x4000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x2000L | 0x8000L;
                    }
                }
                // Without sweep support the wind icon and temperature text fade to 0.3 alpha, the
                // divider is hidden and the text turns lighter grey.
                sweepAlpha = sweepSupported ? 1.0f : 0.3f;
                middleDividerVisibility = sweepSupported ? View.VISIBLE : View.GONE;
                // The color is resolved through the view's resources: grey 666 when sweep is
                // supported, grey 999 otherwise.
                temperatureTextColor = getColorFromResource(this.temperatureText, sweepSupported ? com.ut.smarthome.v3.R.color.color_grey_666 : com.ut.smarthome.v3.R.color.color_grey_999);
            } else {
                sweepAlpha = 0.0f;
                temperatureTextColor = 0;
                middleDividerVisibility = 0;
            }
        } else {
            targetTemperature = 0;
            heatingModeChecked = false;
            deviceType = 0;
            operationMode = 0;
            tempString = null;
            modeDesc = null;
            dehuModeChecked = false;
            indoorTempString = null;
            windyModeChecked = false;
            codeModeChecked = false;
            switchString = null;
            autoModeChecked = false;
            deviceGetIsOnlineInt1 = false;
            sweepAlpha = 0.0f;
            autoModeVisibility = 0;
            codeModeVisibility = 0;
            dehuModeVisibility = 0;
            heatingModeVisibility = 0;
            windyModeVisibility = 0;
            temperatureTextColor = 0;
            middleDividerVisibility = 0;
        }
        // Only a device change or a full refresh reapplies the enabled state. For example, an
        // offline device disables the arc, all five mode boxes, tempIcon and both temperature
        // frames.
        if ((dirtyFlags & 0x5L) != 0) {
            this.arcProgress.setEnabled(deviceGetIsOnlineInt1);
            this.powerCheckBox.setEnabled(deviceGetIsOnlineInt1);
            this.coolCheckBox.setEnabled(deviceGetIsOnlineInt1);
            this.heatCheckBox.setEnabled(deviceGetIsOnlineInt1);
            this.fanCheckBox.setEnabled(deviceGetIsOnlineInt1);
            this.sleepCheckBox.setEnabled(deviceGetIsOnlineInt1);
            this.tempIcon.setEnabled(deviceGetIsOnlineInt1);
            this.coolLayout.setEnabled(deviceGetIsOnlineInt1);
            this.heatLayout.setEnabled(deviceGetIsOnlineInt1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The arc gets the raw, unclamped target, so a status of 10 moves the arc to 10 while
            // the text shows 16.
            this.arcProgress.setProgress(targetTemperature);
            // Boxes map to modes by position: power shows auto, cool shows code, heat shows dehu,
            // fan shows heating and sleep shows windy.
            CompoundButtonBindingAdapter.setChecked(this.powerCheckBox, autoModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.coolCheckBox, codeModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.heatCheckBox, dehuModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.fanCheckBox, heatingModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.sleepCheckBox, windyModeChecked);
            // The icon is chosen from the device type and the raw operation mode, both 0 for a
            // null device.
            AirConditionIcons.setModeIcon(modeIcon, deviceType, operationMode, true);
            TextViewBindingAdapter.setText(this.mTvModeDesc, modeDesc);
            TextViewBindingAdapter.setText(this.mTvIndoorTemp, indoorTempString);
            // modeText shows the power action label, and windText shows the displayed target
            // temperature.
            TextViewBindingAdapter.setText(this.modeText, switchString);
            TextViewBindingAdapter.setText(this.windText, tempString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility is reapplied only when the table changed or on a full refresh, so a
            // device update alone never shows or hides a mode box.
            this.powerCheckBox.setVisibility(autoModeVisibility);
            this.coolCheckBox.setVisibility(codeModeVisibility);
            this.heatCheckBox.setVisibility(dehuModeVisibility);
            this.fanCheckBox.setVisibility(heatingModeVisibility);
            this.sleepCheckBox.setVisibility(windyModeVisibility);
            // Text color and alpha both follow sweep support. For example, a sweep id of -1 gives
            // grey 999 at 0.3 alpha and hides middleDivider.
            this.temperatureText.setTextColor(temperatureTextColor);
            this.middleDivider.setVisibility(middleDividerVisibility);
            // Alpha setters need API 11, so older builds keep full opacity.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.windIcon.setAlpha(sweepAlpha);
                this.temperatureText.setAlpha(sweepAlpha);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change schedules a rebind.
        return false;
    }
}
