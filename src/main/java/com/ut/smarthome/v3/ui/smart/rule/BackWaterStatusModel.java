/*
 * Binds the target temperature, water temperature and pump state of a water device, and adds
 * default statuses chosen by the bits of an action type.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;

public class BackWaterStatusModel extends BaseStatusModel {

    public ObservableField<Integer> targetTemperature;
    public ObservableField<Integer> waterTemperature;
    public ObservableField<Integer> pumpState;

    public BackWaterStatusModel(Device device) {
        super(device);
    }

    @Override
    public void bindFields() {
        targetTemperature = new ObservableField<>();
        waterTemperature = new ObservableField<>();
        pumpState = new ObservableField<>();

        bind(BackWaterDevIds.getTargetTemperatureId(), targetTemperature, 30, 4);
        // Flags 3 lacks bit 4, so water temperature is synced from the device but not written by
        // submit.
        bind(BackWaterDevIds.getWaterTemperatureId(), waterTemperature, 5, 3);
        // Starts at 1 but accepts any device status of 0 or more when syncing.
        bindWithMin(BackWaterDevIds.getWaterPumpStateId(), pumpState, 1, 0, 4);
    }

    public static void addDefaultStatuses(Device device, int actionType) {
        // Bit 2 is checked first, so actionType 6 adds only water temperature 5, actionType 4 adds
        // pump state 1, and a value with neither bit adds nothing.
        if ((actionType & 2) == 2) {
            device.addProdDevStatus(BackWaterDevIds.getWaterTemperatureId(), 5);
        } else if ((actionType & 4) == 4) {
            device.addProdDevStatus(BackWaterDevIds.getWaterPumpStateId(), 1);
        }
    }
}
