/*
 * Binds an air switch's state and switch statuses to observable fields. The state uses bindSimple,
 * whose flags are 0, so it is only read from the device and never submitted. The switch is
 * writable, and the default that addDefaultStatuses adds for it is 0.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirSwitchDevIds;

public class AirSwitchStatusModel extends BaseStatusModel {
    public ObservableField<Integer> state;
    public ObservableField<Integer> switchState;

    public AirSwitchStatusModel(Device device) {
        super(device);
    }

    @Override
    public void bindFields() {
        state = new ObservableField<>();
        switchState = new ObservableField<>();
        bindSimple(AirSwitchDevIds.getStateId(), state);
        bind(AirSwitchDevIds.getSwitchId(), switchState, 0, 4);
    }

    public static void addDefaultStatuses(Device device) {
        device.addProdDevStatus(AirSwitchDevIds.getSwitchId(), 0);
    }
}
