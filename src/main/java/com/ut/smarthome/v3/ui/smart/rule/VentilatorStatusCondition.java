/*
 * Exposes a ventilator's filter days, work mode, switch and fan levels as observable fields, with
 * ids from NatherDevIds for the device type. bindFields binds one set of fields for type 48 and
 * another set for all other types. resetStatus zeroes the switch and work mode only when the flag
 * bits allow it.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import androidx.databinding.ObservableField;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;

public class VentilatorStatusCondition extends BaseStatusModel {
    public ObservableField<Integer> speedLevel;
    public ObservableField<Integer> exhaustLevel;
    public ObservableField<Integer> filterDays;
    public ObservableField<Integer> buttonLocker;
    public ObservableField<Integer> workMode;
    public ObservableField<Integer> switchState;
    public VentilatorStatusCondition(Device device) {
        super(device);
    }

    public static void resetStatus(Device device, int nonDisplayFlag){
        NatherDevIds natherDevIds = new NatherDevIds(device.getDeviceType());
        // Zeroes the two statuses only when bit 2 of the flag is clear and bit 4 is set: 4 resets
        // them, while 6 and 0 do not.
        if ((nonDisplayFlag&2) != 2){
           if ((nonDisplayFlag&4)==4){
               //开关
               device.addProdDevStatus(natherDevIds.getSwitchId(),0);
               //工作模式
               device.addProdDevStatus(natherDevIds.getWorkModeId(),0);
           }
        }
    }


    @Override
    public void bindFields() {
        speedLevel = new ObservableField<>();
        filterDays = new ObservableField<>();
        workMode = new ObservableField<>();
        switchState = new ObservableField<>();
        NatherDevIds natherDevIds = new NatherDevIds(getDevice().getDeviceType());
        bind(natherDevIds.getFilterUsageDaysId(), filterDays,0, 1);
        bind(natherDevIds.getWorkModeId(), workMode,0, 4);
        bind(natherDevIds.getSwitchId(), switchState,0, 4);
        // device type 48 has separate air supply and exhaust levels
        if (getDevice().getDeviceType() == 48){
            bind(natherDevIds.getAirSupplyId(), speedLevel,0, 4);
            // exhaustLevel is created only on this branch and buttonLocker only on the other, so
            // one of the two is still null after bindFields.
            exhaustLevel = new ObservableField<>();
            bind(natherDevIds.getExhaustId(), exhaustLevel,0, 4);
        }else {
            bind(natherDevIds.getWindSpeedId(), speedLevel,0, 4);
            buttonLocker = new ObservableField<>();
            bind(natherDevIds.getButtonLockerId(), buttonLocker,0, 4);
        }
    }
}
