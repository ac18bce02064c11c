/*
 * Exposes the status under product dev id 2 as the modeStatus field through BaseStatusModel.bind;
 * resetStatus writes 0 to that same id.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;

public class ModeStatusCondition extends BaseStatusModel {
    public ObservableField<Integer> modeStatus;

    public ModeStatusCondition(Device device) {
        super(device);
    }

    public static void resetStatus(Device device) {
        device.addProdDevStatus(2, 0);
    }

    @Override
    public void bindFields() {
        modeStatus = new ObservableField<>();
        bind(2, modeStatus,0, 6);
    }
}
