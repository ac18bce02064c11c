/*
 * Binds a single dimming status with flags 6, which include bit 4, so submit writes it. Its
 * initial value and the default status added by addDefaultStatuses are both 0.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;

public class DimmingStatusModel extends BaseStatusModel {

    public ObservableField<Integer> dimming;

    public DimmingStatusModel(Device device) {
        super(device);
    }

    @Override
    public void bindFields() {
        dimming = new ObservableField<>();
        bind(DimmingDevIds.getDimmingId(), dimming, 0, 6);
    }

    public static void addDefaultStatuses(Device device) {
        device.addProdDevStatus(DimmingDevIds.getDimmingId(), 0);
    }
}
