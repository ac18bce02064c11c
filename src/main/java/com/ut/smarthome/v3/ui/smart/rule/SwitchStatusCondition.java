/*
 * Exposes the status under product dev id 0 as the switchStatus field through
 * BaseStatusModel.bind; resetStatus writes 0 to that same id.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;

public class SwitchStatusCondition extends BaseStatusModel{
    public ObservableField<Integer> switchStatus;

    public SwitchStatusCondition(Device device) {
        super(device);
    }

    public static void resetStatus(Device mDevice) {
        mDevice.addProdDevStatus(0,0);
    }

    @Override
    public void bindFields() {
        switchStatus =new ObservableField<>();
        bind(0,switchStatus,0,4);
    }
}
