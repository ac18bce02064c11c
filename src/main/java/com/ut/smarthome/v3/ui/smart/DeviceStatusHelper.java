/*
 * Maps a Device's category, type and product status values to an on/off state, on/off writes,
 * panel support, condition eligibility and a localized status string of one or two lines. Every
 * method is static. Status is read through device.getProductDevStatus, with the status id chosen
 * from a per-category id helper, and the setters write through addProdDevStatus. toggleDevice
 * reads the current state with isDeviceOn and then calls the opposite setter, so for each category
 * the encodings used by the setters and by isDeviceOn must stay in step. getDeviceStatusText takes
 * its strings from the application context, so that context must exist when it runs.
 */
package com.ut.smarthome.v3.ui.smart;

import android.content.Context;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.app.SwitchStateIds;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.base.model.devids.AirSwitchDevIds;
import com.ut.smarthome.v3.base.model.devids.BackWaterDevIds;
import com.ut.smarthome.v3.base.model.devids.BgMusicDevIds;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.base.model.devids.LightDevIds;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteFanDevIds;
import com.ut.smarthome.v3.base.model.devids.RemoteTvIds;
import com.ut.smarthome.v3.base.model.devids.SensorDevIds;

import java.util.Locale;

/**
 * 设备状态
 */
public class DeviceStatusHelper
{
    /**
     * Returns true for categories 1, 4, 17 and 20. Category 27 qualifies only for device types
     * 70001, 83 and 85; any other category-27 type drops through into the default branch and gets
     * false.
     */
    public static boolean isPanelSupported(Device device)
    {
        switch (device.getDeviceCategory()) {
            case 1:
            case 4:
            case 17:
            case 20:
                return true;
            case 27:
                if (device.getDeviceType() == 70001 || device.getDeviceType() == 83
                        || device.getDeviceType() == 85) {
                    return true;
                }
            default:
                return false;
        }
    }

    public static void toggleDevice(Device device)
    {
        if (isDeviceOn(device)) {
            setDeviceOff(device);
        } else {
            setDeviceOn(device);
        }
    }

    public static void setDeviceOn(Device device)
    {
        if (device.getDeviceCategory() == 4) {
            // Category 4 uses an inverted encoding in which 0 means on, matching the == 0 test in
            // isDeviceOn.
            device.addProdDevStatus(SwitchStateIds.getSwitchStateId(device), 0);
        } else if (device.getDeviceCategory() == 20) {
            // Category 20 is switched on with the value 50. isDeviceOn treats any positive value
            // as on, so 50 reads back as on.
            device.addProdDevStatus(SwitchStateIds.getSwitchStateId(device), 50);
        } else if (device.getDeviceCategory() == 6) {
            // Sensors are switched through the SensorDevIds switch id instead of the shared
            // switch-state id.
            device.addProdDevStatus(SensorDevIds.getSwitchId(device), 1);
        } else {
            device.addProdDevStatus(SwitchStateIds.getSwitchStateId(device), 1);
        }
    }

    public static void setDeviceOff(Device device)
    {
        if (device.getDeviceCategory() == 4) {
            // This is the inverse of setDeviceOn: writing 1 turns a category-4 device off.
            device.addProdDevStatus(SwitchStateIds.getSwitchStateId(device), 1);
        } else if (device.getDeviceCategory() == 6) {
            device.addProdDevStatus(SensorDevIds.getSwitchId(device), 0);
        } else {
            device.addProdDevStatus(SwitchStateIds.getSwitchStateId(device), 0);
        }
    }

    public static boolean isDeviceOn(Device device)
    {
        switch (device.getDeviceCategory()) {
            case 4:
                // Category 4 reads the pump-state id rather than the switch-state id that the
                // setters write, and it counts 0 as on.
                return (device.getProductDevStatus(BackWaterDevIds.getWaterPumpStateId()) == 0);
            case 6:
                return device.getProductDevStatus(SensorDevIds.getSwitchId(device)) > 0;
            default:
                return device.getProductDevStatus(SwitchStateIds.getSwitchStateId(device)) > 0;
        }
    }

    public static String getDeviceStatusText(Device device)
    {
        Context context = BaseApplication.getAppContext();
        switch (device.getDeviceCategory()) {
            case 6:
                // For sensors, type 64 is armed when status id 2 equals 1, and types 32518 and
                // 32536 use status id 1 instead. Type 23 always shows the selected text, and any
                // other sensor type gets an empty string.
                if (device.getDeviceType() == 64) {
                    if (device.getProductDevStatus(2) == 1) {
                        return context.getString(R.string.string_arming);
                    } else {
                        return context.getString(R.string.string_not_arming);
                    }
                }

                if (device.getDeviceType() == 32518 || device.getDeviceType() == 32536) {
                    if (device.getProductDevStatus(1) == 1) {
                        return context.getString(R.string.string_arming);
                    } else {
                        return context.getString(R.string.string_not_arming);
                    }
                }
                if (device.getDeviceType() == 23) {
                    return context.getString(R.string.string_selected);
                }
                return "";

            case 15:
                return context.getString(R.string.string_selected);

            case 19:
            case 24:
                // For air switches, status 1 shows the closed text and any other value, negatives
                // included, shows the break text.
                if (device.getProductDevStatus(AirSwitchDevIds.getSwitchId()) == 1) {
                    return context.getString(R.string.string_air_switch_close);
                } else {
                    return context.getString(R.string.string_air_switch_break);
                }

            case 12:
                return BgMusicDevIds.getVolumeAndSourceDescription(device);

            case 10:
                if (device.getProductDevStatus(LightDevIds.getSwitchId()) > 0) {
                    return context.getString(R.string.string_switch_on);
                } else {
                    return context.getString(R.string.string_switch_off);
                }
            case 9:
                if (device.getProductDevStatus(LightDevIds.getSwitchId()) > 0) {
                    return context.getString(R.string.string_light_on);
                } else {
                    return context.getString(R.string.string_light_off);
                }

            case 20:
                if (!isDeviceOn(device)) {
                    return context.getString(R.string.string_close_up);
                }
                // Negative brightness is clamped to 0.
                int brightValue = Math.max(0, device.getProductDevStatus(DimmingDevIds.getDimmingId()));
                if (device.getDeviceType() == 36) {
                    int colorTemp = Math.max(0, device.getProductDevStatus(DimmingDevIds.getColorTemperatureId()));
                    // For type 36, a mode description returned by the helper wins over the numeric
                    // text. Otherwise brightness 80 and colour temperature 40 give the bright
                    // label with ":80%", a newline, then the colour-temp label directly followed
                    // by "40%" with no colon.
                    String description = DimmingDevIds.getModeDescription(brightValue, colorTemp);
                    if (description != null) {
                        return description;
                    }
                    return String.format(Locale.getDefault(), context.getString(R.string.bright) + ":%d%%\n" + context.getString(R.string.color_temp) + "%d%%", brightValue, colorTemp);
                } else {
                    return String.format(Locale.getDefault(), context.getString(R.string.bright) + ":%d%%", brightValue);
                }

            case 23:
                if (device.getProductDevStatus(LightDevIds.getSwitchId()) == 1) {
                    return context.getString(R.string.string_arming);
                } else {
                    return context.getString(R.string.string_not_arming);
                }

            case 1:
            case 27:
                // Category 1 always, and category 27 types 70001, 83 and 85, are described as air
                // conditioners. A value of 0 at the type-specific switch id gives the off text,
                // and anything else gives the helper's description.
                if (device.getDeviceCategory() == 1
                        || (device.getDeviceType() == 70001)
                        || (device.getDeviceType() == 83)
                        || (device.getDeviceType() == 85)) {
                    String status = "";
                    AirConditionDevIds airConditionDevIds = new AirConditionDevIds(device.getDeviceType());
                    if (device.getProductDevStatus(airConditionDevIds.getSwitchId()) == 0) {
                        status += context.getString(R.string.string_switch_off);
                    } else {
                        status += airConditionDevIds.getDeviceStatusDescription(device);
                    }
                    return status;
                }

                // TV types 70003 and 87 show the off text for 0 and the on text for any other
                // value.
                if ((device.getDeviceType() == 70003) || (device.getDeviceType() == 87)) {
                    String description;
                    if (device.getProductDevStatus(RemoteTvIds.getSwitchId()) == 0) {
                        description = context.getString(R.string.string_switch_off);
                    } else {
                        description = context.getString(R.string.string_switch_on);
                    }
                    return description;
                }
                if (device.getDeviceType() == 70004) {
                    if (device.getProductDevStatus(RemoteFanDevIds.getPowerId()) == 0) {
                        return context.getString(R.string.string_switch_off);
                    } else {
                        return context.getString(R.string.string_switch_on);
                    }
                }
                // other types of this category are described like curtains
            case 5:
                switch (device.getDeviceType()) {
                    case 9:
                    case 32:
                    case 77:
                    case 53:
                        // Single-track curtains show the target position with negatives clamped to
                        // 0, so 65 gives "65%".
                        int position = Math.max(device.getProductDevStatus(CurtainDevIds.getSingleTargetPositionId()), 0);
                        return String.format(Locale.getDefault(), "%d%%", position);

                    case 19:
                    case 54:
                        int curtainA = Math.max(device.getProductDevStatus(CurtainDevIds.getTargetInPositionId()), 0);
                        int curtainB = Math.max(device.getProductDevStatus(CurtainDevIds.getTargetOutPositionId()), 0);
                        // The outer position fills the cloth line and the inner position fills the
                        // gauze line.
                        return String.format(Locale.getDefault(), context.getString(R.string.string_cloth) + ":%d%%\n" + context.getString(R.string.string_gauze) + ":%d%%", curtainB, curtainA);

                    case 56:
                        int curtainLeftIn = Math.max(0, device.getProductDevStatus(CurtainDevIds.getLeftTargetInsidePositionId()));
                        int curtainRightIn = Math.max(0, device.getProductDevStatus(CurtainDevIds.getRightTargetInsidePositionId()));
                        int curtainLeftOut = Math.max(0, device.getProductDevStatus(CurtainDevIds.getLeftTargetOutsidePositionId()));
                        int curtainRightOut = Math.max(0, device.getProductDevStatus(CurtainDevIds.getRightTargetOutsidePositionId()));
                        // Four-track curtains average left and right for each layer using integer
                        // division, then cap the result at 100. Left 100 and right 61 give 80.
                        int clothAverage = (curtainLeftIn + curtainRightIn) / 2;
                        int gauzeAverage = (curtainLeftOut + curtainRightOut) / 2;
                        if (clothAverage > 100) {
                            clothAverage = 100;
                        }
                        if (gauzeAverage > 100) {
                            gauzeAverage = 100;
                        }
                        // As with types 19 and 54, the outside average goes on the cloth line and
                        // the inside average on the gauze line.
                        return String.format(Locale.getDefault(), context.getString(R.string.string_cloth) + ":%d%%\n" + context.getString(R.string.string_gauze) + ":%d%%", gauzeAverage, clothAverage);
                    default:
                        return "";
                }

            case 17:
                NatherDevIds natherDevIds = new NatherDevIds(device.getDeviceType());
                return natherDevIds.getDeviceStatusDescription(device);

            case 4:
                // When the device is used as a condition with result type 2, the condition
                // description replaces the on/off text.
                if (device.getConditionResultType() == 2) {
                    return BackWaterDevIds.getConditionDescription(device);
                }
                if (!isDeviceOn(device)) {
                    return context.getString(R.string.string_switch_off);
                }
                // The target temperature is floored at 30 ℃: a stored 25 or a negative value shows
                // as 30, while 45 shows as 45.
                int backWaterSetupTemp = Math.max(device.getProductDevStatus(BackWaterDevIds.getTargetTemperatureId()), 30);
                return context.getString(R.string.string_rewater_target_temp) + ":" + backWaterSetupTemp + "℃";

            case 2:
                return context.getString(R.string.string_unlock);
        }

        // Categories with no case here get an empty string.
        return "";
    }

    /**
     * Returns false for categories -111, 2, 12, 15, 5 and 24. Category 19 qualifies only with
     * condition result type 2, category 4 only without it, and sensors only when their type is not
     * 23. Every other category returns true.
     */
    public static boolean isConditionActionable(Device device)
    {
        switch (device.getDeviceCategory()) {
            case -111:
            case 2:
            case 12:
            case 15:
            case 5:
            case 24:
                return false;

            case 19:
                return device.getConditionResultType() == 2;

            case 4:
                return device.getConditionResultType() != 2;

            case 6:
                return device.getDeviceType() != 23;

            default:
                return true;
        }
    }
}
