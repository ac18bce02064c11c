/*
 * Binds an air conditioner's product statuses to observable fields for rule editing and supplies
 * its default statuses. Status ids and the temperature range come from AirConditionDevIds for the
 * device's type. The base class then syncs these fields from the device and writes the writable
 * ones back on submit.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;

public class AirConditionStatusModel extends BaseStatusModel {

    public ObservableField<Integer> indoorTemp;
    public ObservableField<Integer> settingTemp;
    public ObservableField<Integer> switchState;
    public ObservableField<Integer> operationMode;
    public ObservableField<Integer> windSpeed;
    public ObservableField<Integer> sweep;
    public ObservableField<Integer> sweepLR;
    public ObservableField<Integer> sweepUD;

    /**
     * These are static and so shared by every instance: each bindFields call overwrites them with
     * the range of the most recently bound device type.
     */
    public static int minTemperature = 16;
    public static int maxTemperature = 32;

    public AirConditionStatusModel(Device device) {
        super(device);
    }

    @Override
    public void bindFields() {
        indoorTemp = new ObservableField<>();
        settingTemp = new ObservableField<>();
        switchState = new ObservableField<>();
        operationMode = new ObservableField<>();
        windSpeed = new ObservableField<>();

        AirConditionDevIds ids = new AirConditionDevIds(getDevice().getDeviceType());
        minTemperature = ids.getMinTemperature();
        maxTemperature = ids.getMaxTemperature();

        // Flags 1 lacks bit 4, so indoor temperature is read from the device but never written by
        // submit.
        bind(ids.getIndoorTempId(), indoorTemp, 0, 1);
        // Initial and minimum status are both the lower temperature bound, so a device status
        // below it is ignored when syncing.
        bind(ids.getSettingTempId(), settingTemp, minTemperature, 4);
        bind(ids.getSwitchId(), switchState, 0, 4);
        bind(ids.getOperationModeId(), operationMode, 0, 4);
        bind(ids.getWindSpeedId(), windSpeed, ids.getDefaultWindSpeedStatus(), 4);

        // Sweep fields are created only when the type supports them; otherwise they stay null and
        // are left out of the bindings.
        if (ids.isSupportLRSweep()){
            sweepLR = new ObservableField<>();
            bind(ids.getSweepLRId(), sweepLR, 0, 4);
        }

        if (ids.isSupportUDSweep()){
            sweepUD = new ObservableField<>();
            bind(ids.getSweepUDId(), sweepUD, 0, 4);
        }

        if (ids.isSupportSweep()){
            sweep = new ObservableField<>();
            bind(ids.getSweepId(), sweep, 0, 4);
        }
    }

    /**
     * Called by ProductStatusDispatcher; it adds only the switch status, at 0.
     */
    public static void addDefaultStatuses(Device device) {
        int switchId = new AirConditionDevIds(device.getDeviceType()).getSwitchId();
        device.addProdDevStatus(switchId, 0);
    }
}
