/*
 * Exposes the status under product dev id 1 as the powerStatus field through BaseStatusModel.bind;
 * resetStatus writes 0 to that same id.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;

public class PowerStatusCondition extends BaseStatusModel {
    public ObservableField<Integer> powerStatus;
    public PowerStatusCondition(Device device) {
        super(device);
    }

    public static void resetStatus(Device mDevice) {
        mDevice.addProdDevStatus(1,0);
    }

    @Override
    public void bindFields() {
        powerStatus = new ObservableField<>();
        bind(1,powerStatus,0,6);
    }
}
