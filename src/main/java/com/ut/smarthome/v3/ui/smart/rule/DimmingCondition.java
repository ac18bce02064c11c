/*
 * Holds dimming, color temperature and illumination mode as observable fields, bound to their
 * product dev ids through BaseStatusModel.bind. A static reset zeroes part of that status.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;

public class DimmingCondition extends BaseStatusModel{
    public ObservableField<Integer> dimming;
    public ObservableField<Integer> colorTemperature;
    public ObservableField<Integer> illumination;

    public DimmingCondition(Device device) {
        super(device);
    }

    public static void resetStatus(Device mDevice) {
        // The reset writes 0 for dimming and color temperature only and leaves the illumination
        // mode status as it was.
        mDevice.addProdDevStatus(DimmingDevIds.getDimmingId(),0);
        mDevice.addProdDevStatus(DimmingDevIds.getColorTemperatureId(),0);
    }

    @Override
    public void bindFields() {
        dimming = new ObservableField<>();
        colorTemperature = new ObservableField<>();
        illumination = new ObservableField<>();
        bind(DimmingDevIds.getDimmingId(), dimming,0, 6);
        bind(DimmingDevIds.getColorTemperatureId(), colorTemperature,0, 6);
        // Illumination mode passes -1 where the other two fields pass 0.
        bind(DimmingDevIds.getIlluminationModeId(),illumination,-1,6);
    }

}
