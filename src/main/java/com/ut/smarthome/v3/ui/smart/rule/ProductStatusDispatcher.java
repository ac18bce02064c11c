/*
 * Routes a device to the default-status helper that matches its category and, within some
 * categories, its type, so a new rule starts with preset statuses. Each helper adds statuses to
 * the device. actionType is passed only to the curtain, water and ventilator helpers, whose
 * choices depend on its bits.
 */
package com.ut.smarthome.v3.ui.smart.rule;

import com.ut.smarthome.v3.base.model.Device;

public class ProductStatusDispatcher {

    // Fills in default product statuses according to the device category and type
    public static void dispatch(Device device, int actionType) {

        int category = device.getDeviceCategory();
        int deviceType = device.getDeviceType();
        // Categories with no case leave the device untouched.
        switch (category) {
            case 1:
                AirConditionStatusModel.addDefaultStatuses(device);
                break;
            case 9:
            case 10:
            case 19:
            case 23:
                SwitchStatusCondition.resetStatus(device);
                break;
            case 20:
                // Types other than 36, 47 and 32537 in this category get no defaults.
                if (deviceType == 36) {
                    DimmingCondition.resetStatus(device);
                } else if (deviceType == 47) {
                    DimmingStatusModel.addDefaultStatuses(device);
                } else if (deviceType == 32537)
                    DimmingStatusModel.addDefaultStatuses(device);
                break;
            case 6:
                // Both branches call the same reset, so every type in this category is reset.
                if (deviceType == 64)
                    ModeStatusCondition.resetStatus(device);
                else
                    ModeStatusCondition.resetStatus(device);
                break;
            case 12:
                BgMusicStatusModel.addDefaultStatuses(device);
                break;
            case 5:
                // Types 9, 32, 77 and 53 get single-curtain defaults, 19 and 54 get the
                // two-position ones, and 56 gets the dual ones; any other type gets none.
                if (deviceType == 9 || deviceType == 32 ||
                        deviceType == 77 || deviceType == 53)
                    SingleCurtainStatusModel.addDefaultStatuses(device, actionType);
                else if (deviceType == 19 || deviceType == 54)
                    CurtainPositionModel.addDefaultStatuses(device, actionType);
                else if (deviceType == 56)
                    DualCurtainStatusModel.addDefaultStatuses(device, actionType);
                break;
            case 27:
                // Types 70001, 83 and 85 reuse the air-conditioner defaults; other types get none.
                if (deviceType == 70003 || deviceType == 70004)
                    PowerSourceCondition.resetStatus(device);
                else if (deviceType == 70001 || deviceType == 83 || deviceType == 85)
                    AirConditionStatusModel.addDefaultStatuses(device);
                break;
            case 4:
                BackWaterStatusModel.addDefaultStatuses(device, actionType);
                break;
            case 17:
                VentilatorStatusCondition.resetStatus(device, actionType);
                break;
            case 24:
                AirSwitchStatusModel.addDefaultStatuses(device);
                break;
        }
    }
}
