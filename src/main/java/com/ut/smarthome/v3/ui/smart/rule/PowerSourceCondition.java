/*
 * Exposes the power source status as an observable field through BaseStatusModel.bind. Its product
 * dev id comes from RemoteCtrlDevIds for the given device, and resetStatus writes 0 under that
 * same id.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.RemoteCtrlDevIds;

public class PowerSourceCondition extends BaseStatusModel {
    public ObservableField<Integer> powerSource;
    public PowerSourceCondition(Device device) {
        super(device);
    }

    public static void resetStatus(Device mDevice) {
        mDevice.addProdDevStatus(RemoteCtrlDevIds.getPowerSourceId(mDevice),0);
    }

    @Override
    public void bindFields() {
        powerSource = new ObservableField<>();
        bind(RemoteCtrlDevIds.getPowerSourceId(getDevice()),powerSource,0,4);
    }
}
