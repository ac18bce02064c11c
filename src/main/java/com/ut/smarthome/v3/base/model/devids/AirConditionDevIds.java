/*
 * Maps a numeric air-conditioner device type to the attribute IDs, mode codes, temperature limits
 * and label-to-value tables used to read and show that device's state. An instance keeps the type
 * given to its constructor, and the type-specific getters branch on it, returning -1 or an empty
 * map when the type lacks that attribute. The ID getters supply the keys passed to
 * Device.getProductDevStatus, and the raw values read back are turned into localized labels by
 * reverse lookup in the LinkedHashMap tables. Insertion order in those tables sets the display
 * order and the first (default) entry. The option builders combine IDs and tables into KeyValue
 * entries for linkage and scene editing.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AirConditionDevIds {

    /**
     * Per-instance type codes for the branches below. Many conditions also compare deviceType with
     * bare literals (0x12, 0x26, 0x53, 0x54, 0x55, 0x5b, 0x64, 0xf1, 70001), so searching for
     * these constants does not find every case that handles a type.
     */
    private final int AIR_CONDITION_TYPE_GREE1TO1 = 0x11;
    private final int AIR_CONDITION_TYPE_GREE1TO2 = 0x06;
    private final int AIR_CONDITION_TYPE_BIGGOLD1TOMULTI = 0x05;
    private final int AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER = 0x10;
    private final int AIR_CONDITION_TYPE_HITACHE = 0x21;
    private final int AIR_CONDITION_TYPE_MEIDI = 0x22;
    private final int AIR_CONDITION_TYPE_UNKOWN_STATUS = 0x38;

    /**
     * Type code that drives every branch. The constructor sets it once and no shown method changes
     * it, so repeated calls on one instance give the same answers.
     */
    private int deviceType = -1;

    public AirConditionDevIds(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Labels are read from string resources through this context on every call rather than cached,
     * so each map-building method creates new label strings.
     */
    private Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * Reverse lookup: walks the entries in iteration order and returns the first key whose value
     * matches. Callers pass LinkedHashMaps, so that order is insertion order. If two labels share
     * a value, the earlier one wins. With no match, or an empty map, it returns "" rather than
     * null. Comparing the unboxed Integer to the int means a null value in the map would throw.
     */
    private String getKeyByValue(HashMap<String, Integer> hashMap, int value) {
        for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
            if (value == entry.getValue()) {
                return entry.getKey();
            }
        }

        return "";
    }

    /**
     * Compares with decimal 38, not with the 0x38 constant. Every other type gets -1.
     */
    public int getAllHeatingMode() {
        if (deviceType == 38) {
            return 0x04;
        }
        return -1;
    }

    /**
     * The 0x04 returned here is the auto entry that getOperationModeStatus puts in the tables for
     * 0x06, 0x11, 0x53, 0x55, 0xf1 and 70001.
     */
    public int getAutoMode() {
        if (deviceType == 0x06
                || deviceType == 0x11
                || deviceType == 0x53
                || deviceType == 0x55
                || deviceType == 0xf1
                || deviceType == 70001) {
            return 0x04;
        }
        return -1;
    }

    /**
     * Returns 0, the code of the cold-mode entry in every non-empty getOperationModeStatus table,
     * for types that have such an entry, and -1 for others.
     */
    public int getCodeMode() {
        if (deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER
                || deviceType == 0x12
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == 0x26
                || deviceType == 0x5b
                || deviceType == 0x64
                || deviceType == 0x54
                || deviceType == 0x53
                || deviceType == 0x55
                || deviceType == 0xf1
                || deviceType == 70001) {
            return 0;
        }
        return -1;
    }

    /**
     * Returns value unchanged when it is one of the map's values; otherwise it falls back to the
     * first inserted value. Example: for the switch table {nothing:-1, close:0, open:1}, input 1
     * returns 1 and input 7 returns -1. The map must not be empty, because iterator().next()
     * throws on an empty key set.
     */
    public int getDefaultStatus(LinkedHashMap<String, Integer> status, int value) {
        Set<String> keySet = status.keySet();
        for (String aKeySet : keySet) {
            // Unboxes each mapped Integer, so a null value would throw here.
            if (value == status.get(aKeySet)) {
                return value;
            }
        }
        value = status.get(keySet.iterator().next());
        return value;
    }

    /**
     * Gives the first label from getWindSpeedStatus, which is the lowest speed in each table. It
     * returns null when the type has no wind-speed table (for example 0x38).
     */
    public String getDefaultWindSpeedDescription() {
        for (Map.Entry<String, Integer> entry : this.getWindSpeedStatus().entrySet()) {
            return entry.getKey();
        }
        return null;
    }

    /**
     * Gives the code paired with the first label, such as 0x01 for 0x05 or 0x00 for 0x10. It falls
     * back to 0 when the table is empty.
     */
    public int getDefaultWindSpeedStatus() {
        for (Map.Entry<String, Integer> entry : this.getWindSpeedStatus().entrySet()) {
            return entry.getValue();
        }
        return 0;
    }

    /**
     * 0x02 matches the dehumidify entry in the operation-mode tables of these types.
     */
    public int getDehuMode() {
        if (deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == 0x53
                || deviceType == 0x55
                || deviceType == 0x64
                || deviceType == 0xf1
                || deviceType == 70001
                || deviceType == 0x21
                || deviceType == AIR_CONDITION_TYPE_MEIDI) {
            return 0x02;
        }
        return -1;
    }

    /**
     * Builds a one-line summary of the form "<temp>℃ <mode> <speed> <sweep>", with parts separated
     * by spaces. Status IDs come from this instance's deviceType, while the special-case branches
     * test dev.getDeviceType(). The two should agree for the IDs to fit the device.
     */
    public String getDeviceStatusDescription(Device dev) {
        StringBuilder sb = new StringBuilder();
        // A reading below the type's minimum is raised to that minimum. Example: for type 0x11 a
        // raw 10 shows as "16℃", and for 0x26 anything from 0 upward is shown as read.
        int temperature = dev.getProductDevStatus(this.getSettingTempId());
        if (temperature < this.getMinTemperature()) {
            temperature = this.getMinTemperature();
        }
        sb.append(temperature);
        sb.append("\u2103");
        int modes = dev.getProductDevStatus(this.getOperationModeId());
        // An unmatched mode code gives "" from getKeyByValue, which leaves an empty part between
        // two spaces.
        String modeDesc = this.getKeyByValue(this.getOperationModeStatus(), modes);
        sb.append(" ");
        sb.append(modeDesc);
        // For 70001 and 0x53 the raw speed is not read; the generic wind-speed label is appended
        // instead.
        if (dev.getDeviceType() == 70001 || dev.getDeviceType() == 0x53) {

            sb.append(" ");
            sb.append(getAppContext().getString(R.string.string_wind_speed));
        } else {
            int speed = dev.getProductDevStatus(this.getWindSpeedId());
            String speedDescription = this.getKeyByValue(this.getWindSpeedStatus(), speed);
            sb.append(" ");
            sb.append(speedDescription);
        }
        // Same two types again: they get the generic sweep label, while other types combine the
        // up/down and left/right flags. Both flags at 1 gives the combined label, and when neither
        // flag is 1 nothing is appended.
        if (!(dev.getDeviceType() == 70001 || dev.getDeviceType() == 0x53)){
            int sweepUD = dev.getProductDevStatus(this.getSweepUDId());
            int sweepLR = dev.getProductDevStatus(this.getSweepLRId());
            if (sweepUD == 1 && sweepLR == 1) {
                sb.append(" ");
                sb.append(getAppContext().getString(R.string.string_sweep_up_down_left_right));
            } else if (sweepUD == 1) {
                sb.append(" ");
                sb.append(getAppContext().getString(R.string.string_sweep_up_down));
            } else if (sweepLR == 1) {
                sb.append(" ");
                sb.append(getAppContext().getString(R.string.string_sweep_left_right));
            }
        } else {
            sb.append(" ");
            sb.append(getAppContext().getString(R.string.string_sweep));
        }


        return sb.toString();
    }

    /**
     * Only 0x64 has the temperature-difference attribute, at 0x07, next to its max (0x05) and min
     * (0x06) temperature IDs.
     */
    public int getDiffTemperatureId() {
        if (deviceType == 0x64) {
            return 0x07;
        }
        return -1;
    }

    /**
     * 0x03 is the floor-heating code in the 0x26 mode table. 0x54 shares that table but gets -1
     * here.
     */
    public int getFloorHeatingMode() {
        if (deviceType == 0x26) {
            return 0x03;
        }
        return -1;
    }

    /**
     * 0x01 is the heating entry in the operation-mode tables for these types.
     */
    public int getHeatingMode() {
        if (deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == 0x06
                || deviceType == 0x11
                || deviceType == 0xf1
                || deviceType == 0x64
                || deviceType == 0x26
                || deviceType == 0x5b
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI || deviceType == 0x54
                || deviceType == 0x53
                || deviceType == 0x55
                || deviceType == 70001) {
            return 0x01;
        }
        return -1;
    }

    /**
     * Indoor temperature is attribute 0x00 for this group. 0x53, 0x55 and 70001 get -1.
     */
    public int getIndoorTempId() {
        if (deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER
                || deviceType == 0x12
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == 0x26
                || deviceType == 0x54
                || deviceType == 0x5b
                || deviceType == 0xf1
                || deviceType == 0x64) {
            return 0x00;
        }
        return -1;
    }

    /**
     * Upper set-point limit by type: 0x26 gives 50 (0x32), 0x5b gives 35, 0xf1, 0x53 and 70001
     * give 30, 0x54 gives 40 (0x28), and all others give 32 (0x20).
     */
    public int getMaxTemperature() {
        if (deviceType == 0x26) {
            return 0x32;
        } else if (deviceType == 0x5b) {
            return 35;
        } else if (deviceType == 0xf1) {
            return 30;
        } else if (deviceType == 0x54) {
            return 0x28;
        } else {
            if (deviceType == 0x53) {
                return 30;
            }
            if (deviceType == 70001) {
                return 30;
            }
            return 0x20;
        }
    }

    /**
     * Only 0x64 exposes a maximum-temperature attribute (0x05).
     */
    public int getMaxTemperatureId() {
        if (deviceType == 0x64) {
            return 0x05;
        }
        return -1;
    }

    /**
     * Lower set-point limit: 0 for 0x26 and 0x54, 5 for 0x5b, and 16 for every other type.
     * getDeviceStatusDescription uses it to clamp readings.
     */
    public int getMinTemperature() {
        if (deviceType == 0x26 || deviceType == 0x54) {
            return 0x00;
        } else if (deviceType == 0x5b) {
            return 5;
        } else {
            return 16;
        }
    }

    /**
     * Only 0x64 exposes a minimum-temperature attribute (0x06).
     */
    public int getMinTemperatureId() {
        if (deviceType == 0x64) {
            return 0x06;
        }
        return -1;
    }

    /**
     * Returns the mode label for a code, or "" when this type has no such code. Example: for 0x26,
     * mode 0x02 gives the wind-mode label, while for 0x05 the same code gives dehumidify.
     */
    public String getModeDescirption(int mode) {
        return this.getKeyByValue(this.getOperationModeStatus(), mode);
    }

    /**
     * The mode attribute is 0x03 for the main group and 0x02 for 0x53 and 0x55. Those two types
     * also have their switch, temperature and wind IDs one lower than the main group.
     */
    public int getOperationModeId() {
        if (deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER
                || deviceType == 0x12
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == 0x26
                || deviceType == 0x54
                || deviceType == 0x5b
                || deviceType == 0xf1
                || deviceType == 0x64
                || deviceType == 70001) {
            return 0x03;
        } else if (deviceType == 0x53 || deviceType == 0x55) {
            return 0x02;
        } else {
            return -1;
        }
    }

    /**
     * Builds a new label-to-code table on each call, in display order. The code assigned to a
     * label depends on the type: wind is 0x03 in most tables but 0x02 for 0x26, 0x54 and 0x5b,
     * which matches getWindyMode. Types not listed get an empty map, so lookups on them return "".
     */
    public LinkedHashMap<String, Integer> getOperationModeStatus() {
        LinkedHashMap<String, Integer> status = new LinkedHashMap<>();
        if (deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == 0x64) {
            status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
            status.put(getAppContext().getString(R.string.string_heating_mode), 0x01);
            status.put(getAppContext().getString(R.string.string_dehu_mode), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_mode), 0x03);
        } else if (deviceType == AIR_CONDITION_TYPE_GREE1TO1) {
            status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
            status.put(getAppContext().getString(R.string.string_heating_mode), 0x01);
            status.put(getAppContext().getString(R.string.string_dehu_mode), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_mode), 0x03);
            status.put(getAppContext().getString(R.string.string_auto), 0x04);

        } else if (deviceType == 0x26 || deviceType == 0x54) {
            status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
            status.put(getAppContext().getString(R.string.string_heating_mode), 0x01);
            status.put(getAppContext().getString(R.string.string_wind_mode), 0x02);
            status.put(getAppContext().getString(R.string.string_floor_heating), 0x03);
            // This combined label is built by joining two resource strings with " + ". Its code
            // 0x04 is the same as auto in other tables, so labels and codes must always come from
            // this type's own table.
            status.put(getAppContext().getString(R.string.string_floor_heating) + " + " + getAppContext().getString(R.string.string_heating_mode), 0x04);
        } else if (deviceType == 0x5b) {
            status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
            status.put(getAppContext().getString(R.string.string_heating_mode), 0x01);
            status.put(getAppContext().getString(R.string.string_wind_mode), 0x02);
        } else if (deviceType == AIR_CONDITION_TYPE_GREE1TO2) {
            status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
            status.put(getAppContext().getString(R.string.string_heating_mode), 0x01);
            status.put(getAppContext().getString(R.string.string_dehu_mode), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_mode), 0x03);
            status.put(getAppContext().getString(R.string.string_auto), 0x04);

        } else if (deviceType == 0xf1 || deviceType == 0x55 || deviceType == 0x53
                || deviceType == 70001) {
            status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
            status.put(getAppContext().getString(R.string.string_heating_mode), 0x01);
            status.put(getAppContext().getString(R.string.string_dehu_mode), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_mode), 0x03);
            status.put(getAppContext().getString(R.string.string_auto), 0x04);
        } else {
            // 16 is the same as the 0x10 constant, so that type gets a table with only the cold
            // mode. 0x12 gets cold and wind.
            if (deviceType == 16) {
                status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
            } else if (deviceType == 0x12) {
                status.put(getAppContext().getString(R.string.string_cold_mode), 0x00);
                status.put(getAppContext().getString(R.string.string_wind_mode), 0x03);
            }
        }
        return status;
    }

    /**
     * Options for linkage editing, in insertion order: switch, temperature, mode, wind speed,
     * left/right sweep, up/down sweep and sleep. The switch entry is added even when getSwitchId
     * is -1. Each of the other entries is added only when its ID is non-negative. Value maps start
     * with a "nothing" label mapped to -1, and the later putAll keeps that first position.
     */
    public LinkedHashMap<String, KeyValue> getOptionsForLinkage() {
        LinkedHashMap<String, KeyValue> options = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> switchStatus = getSwitchStatus();
        // The same switchStatus map instance is handed to the switch, sweep and sleep entries, and
        // it already holds its own "nothing" entry.
        options.put(getAppContext().getString(R.string.string_switch_state), new KeyValue(getSwitchId(), switchStatus));
        if (getSettingTempId() >= 0) {
            LinkedHashMap<String, Integer> settingTemperatureMap = new LinkedHashMap<>();
            settingTemperatureMap.put(getAppContext().getString(R.string.string_nothing), -1);
            // The temperature values come after the "nothing" entry. Example for 0xf1: nothing:-1,
            // 0℃:0 … 30℃:30.
            settingTemperatureMap.putAll(getSettingTemperatureValues());
            options.put(getAppContext().getString(R.string.string_option_temperature), new KeyValue(getSettingTempId(), settingTemperatureMap));
        }
        if (getOperationModeId() >= 0) {
            LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
            map.put(getAppContext().getString(R.string.string_nothing), -1);
            map.putAll(getOperationModeStatus());
            options.put(getAppContext().getString(R.string.string_operation_mode), new KeyValue(getOperationModeId(), map));
        }
        if (getWindSpeedId() >= 0) {
            LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
            map.put(getAppContext().getString(R.string.string_nothing), -1);
            map.putAll(getWindSpeedStatus());
            options.put(getAppContext().getString(R.string.string_option_wind_speed), new KeyValue(getWindSpeedId(), map));
        }
        // Type 70001 is excluded from the sweep entries here and in getOptionsForScenes.
        if (getSweepLRId() >= 0  && deviceType != 70001) {
            LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
            options.put(getAppContext().getString(R.string.string_sweep_left_right), new KeyValue(getSweepLRId(), switchStatus));
        }
        if (getSweepUDId() >= 0 && deviceType != 70001) {
            options.put(getAppContext().getString(R.string.string_sweep_up_down), new KeyValue(getSweepUDId(), switchStatus));
        }
        if (getSleepModeId() >= 0) {
            options.put(getAppContext().getString(R.string.string_option_sleep), new KeyValue(getSleepModeId(), switchStatus));
        }
        return options;
    }

    /**
     * Options for scene editing: mode, temperature and wind speed carry their full value tables
     * with no "nothing" entry. The sweep and sleep entries are instead built from the close/open
     * label pair.
     */
    public LinkedHashMap<String, KeyValue> getOptionsForScenes() {
        LinkedHashMap<String, KeyValue> options = new LinkedHashMap<>();
        if (getOperationModeId() >= 0) {
            options.put(getAppContext().getString(R.string.string_operation_mode), new KeyValue(getOperationModeId(), getOperationModeStatus()));
        }
        if (getSettingTempId() >= 0) {
            options.put(getAppContext().getString(R.string.string_option_temperature), new KeyValue(getSettingTempId(), getSettingTemperatureValues()));
        }
        if (getWindSpeedId() >= 0) {
            // getWindSpeedStatus returns a new map, so removing a key here affects only this
            // option.
            LinkedHashMap<String, Integer> map = getWindSpeedStatus();
            if (deviceType == 70001) {
                map.remove(getAppContext().getString(R.string.string_wind_speed_auto));
            }
            options.put(getAppContext().getString(R.string.string_option_wind_speed), new KeyValue(getWindSpeedId(), map));
        }
        if (getSweepLRId() >= 0 && deviceType != 70001) {
            options.put(getAppContext().getString(R.string.string_sweep_left_right),
                    new KeyValue(getSweepLRId(), getAppContext().getString(R.string.string_switch_close),
                            getAppContext().getString(R.string.string_switch_open)));
        }
        if (getSweepUDId() >= 0 && deviceType != 70001) {
                options.put(getAppContext().getString(R.string.string_sweep_up_down),
                        new KeyValue(getSweepUDId(), getAppContext().getString(R.string.string_switch_close),
                                getAppContext().getString(R.string.string_switch_open)));
        }
        if (getSleepModeId() >= 0) {
            options.put(getAppContext().getString(R.string.string_option_sleep),
                    new KeyValue(getSleepModeId(), getAppContext().getString(R.string.string_switch_close),
                            getAppContext().getString(R.string.string_switch_open)));
        }
        return options;
    }

    /**
     * The set-temperature attribute is 1 for the main group and 0 for 0x53 and 0x55, and -1
     * otherwise. The option builders test for >= 0, so 0 still counts as supported.
     */
    public int getSettingTempId() {
        if (deviceType == 0x12
                || deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER
                || deviceType == 0x54
                || deviceType == 0x5b
                || deviceType == 0xf1
                || deviceType == 0x64
                || deviceType == 70001
                || deviceType == 0x26) {
            return 1;
        } else if (deviceType == 0x53 || deviceType == 0x55) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Builds labels of the form "<n>℃" mapped to n. 0xf1 gets 0..30 (31 entries), 0x26 gets 0..50
     * (51 entries), and every other type gets 16..32 (17 entries). This range does not follow
     * getMinTemperature and getMaxTemperature for types such as 0x54 or 0x5b.
     */
    public LinkedHashMap<String, Integer> getSettingTemperatureValues() {
        LinkedHashMap<String, Integer> hashMap = new LinkedHashMap<>();
        if (deviceType == 0xf1) {
            for (int j = 0; j < 31; j++) {
                hashMap.put(j + "\u2103", j);
            }
        } else if (deviceType == 0x26) {
            for (int j = 0; j < 51; j++) {
                hashMap.put(j + "\u2103", j);
            }
        } else {
            for (int j = 16; j < 33; j++) {
                hashMap.put(j + "\u2103", j);
            }
        }
        return hashMap;
    }

    /**
     * Sleep is attribute 0x07 on 0x11 and 0x06 on 0x06. No other type has it.
     */
    public int getSleepModeId() {
        if (deviceType == 0x11) {
            return 0x07;
        } else if (deviceType == 0x06) {
            return 0x06;
        } else {
            return -1;
        }
    }

    /**
     * This single sweep attribute is separate from the left/right and up/down pair. Only 0x53
     * (0x06) and 70001 (0x07) have it, and isSupportSweep reads it.
     */
    public int getSweepId() {
        if (deviceType == 0x53) {
            return 0x06;
        } else if (deviceType == 70001) {
            return 0x07;
        } else {
            return -1;
        }
    }

    /**
     * Only 0x11 has separate left/right sweep, at 0x05.
     */
    public int getSweepLRId() {
        if (deviceType == 0x11) {
            return 0x05;
        } else {
            return -1;
        }
    }

    /**
     * Maps sweep labels to attribute numbers. For 0x11 (5 and 6) and 0x06 (5) these equal what
     * getSweepLRId and getSweepUDId return for the same type. Other types, apart from 70001, get
     * an empty map.
     */
    public LinkedHashMap<String, Integer> getSweepStatus () {
        LinkedHashMap<String, Integer> hashMap = new LinkedHashMap<>();
        if (deviceType == 0x11) {
            hashMap.put(getAppContext().getString(R.string.string_sweep_left_right), 5);
            hashMap.put(getAppContext().getString(R.string.string_sweep_up_down), 6);
        } else if (deviceType == 0x06){
            hashMap.put(getAppContext().getString(R.string.string_sweep_up_down), 5);
        } else if (deviceType == 70001){
            hashMap.put(getAppContext().getString(R.string.string_sweep_up_down), 6);
        }
        return hashMap;
    }

    public int getSweepUDId() {
        if (deviceType == 0x11) {
            return 0x06;
        } else if (deviceType == 0x06) {
            return 0x05;
        } else {
            return -1;
        }
    }

    /**
     * Returns a fixed literal when the type has neither sweep axis. Otherwise it reads both flags
     * and reports the combined, single-axis or closed label. A flag counts as on only when it
     * equals 1.
     */
    public String getSweepWindDescription(Device dev) {
        if (!isSupportLRSweep() && !isSupportUDSweep()) {
            return "扫风";
        }

        int sweepUD = dev.getProductDevStatus(this.getSweepUDId());
        int sweepLR = dev.getProductDevStatus(this.getSweepLRId());
        if (sweepUD == 1 && sweepLR == 1) {
            return getAppContext().getString(R.string.string_sweep_left_right) + "/" +
                    getAppContext().getString(R.string.string_sweep_up_down);
        } else if (sweepUD == 1) {
            return getAppContext().getString(R.string.string_sweep_up_down);
        } else if (sweepLR == 1) {
            return getAppContext().getString(R.string.string_sweep_left_right);
        } else {
            return getAppContext().getString(R.string.string_sweep_close);
        }
    }

    /**
     * The power switch is attribute 0x02 for the main group, 0x01 for 0x53 and 0x55, and -1
     * otherwise.
     */
    public int getSwitchId() {
        if (deviceType == 0x12
                || deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER
                || deviceType == 0x54
                || deviceType == 0x5b
                || deviceType == 0xf1
                || deviceType == 0x64
                || deviceType == 70001
                || deviceType == 0x26) {
            return 0x02;
        } else if (deviceType == 0x53 || deviceType == 0x55) {
            return 0x01;
        } else {
            return -1;
        }
    }

    /**
     * The type does not affect this table. Each call builds a new three-entry map in the order
     * nothing:-1, close:0, open:1.
     */
    public LinkedHashMap<String, Integer> getSwitchStatus() {
        LinkedHashMap<String, Integer> status = new LinkedHashMap();
        status.put(getAppContext().getString(R.string.string_nothing), -1);
        status.put(getAppContext().getString(R.string.string_switch_close), 0);
        status.put(getAppContext().getString(R.string.string_switch_open), 1);
        return status;
    }

    /**
     * Only the 0x10 type has a timing attribute (0x05).
     */
    public int getTimingId() {
        if (deviceType == 0x10) {
            return 0x05;
        }

        return -1;
    }

    /**
     * Falls back to the label of code 1 when the status has no label. Example: for 0x11 a status
     * of 9 gives the low label, while for 0x10, where codes start at 0, code 1 is the mid label.
     * If even code 1 is missing, the result is "".
     */
    public String getWindSpeedDescription(int status) {
        String speedValue = getKeyByValue(getWindSpeedStatus(), status);
        if (speedValue == null || speedValue.length() == 0) {
            speedValue =  getKeyByValue(getWindSpeedStatus(), 1);
        }
        return speedValue;
    }

    /**
     * Wind speed is attribute 0x04 for the main group, 0x03 for 0x53 and 0x55, and -1 otherwise.
     */
    public int getWindSpeedId() {
        if (deviceType == 0x12
                || deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER
                || deviceType == 0x54
                || deviceType == 0x5b
                || deviceType == 0xf1
                || deviceType == 0x64
                || deviceType == 70001
                || deviceType == 0x26) {
            return 0x04;
        } else if (deviceType == 0x53 || deviceType == 0x55) {
            return 0x03;
        } else {
            return -1;
        }
    }

    /**
     * Codes shift by table: most types use low=0x01, while 0x10, 0x26, 0x5b and 0x54 start low at
     * 0x00 and put auto at 0x03. Auto is 0x05 only where it appears alongside the 0x00–0x04 scale.
     * Types in no branch, such as 0x06's neighbour 0x38, get an empty map.
     */
    public LinkedHashMap<String, Integer> getWindSpeedStatus() {
        LinkedHashMap<String, Integer> status = new LinkedHashMap<>();
        if (deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_MEIDI
                || deviceType == 0x64
                || deviceType == 0x55
                || deviceType == 0x12) {
            status.put(getAppContext().getString(R.string.string_wind_speed_low), 0x01);
            status.put(getAppContext().getString(R.string.string_wind_speed_mid), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_speed_high), 0x03);
        } else if (deviceType == 0xf1) {
            status.put(getAppContext().getString(R.string.string_wind_speed_low), 0x01);
            status.put(getAppContext().getString(R.string.string_wind_speed_mid), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_speed_high), 0x03);
            status.put(getAppContext().getString(R.string.string_wind_speed_auto), 0x05);
        } else if (deviceType == AIR_CONDITION_TYPE_GREE1TO2 || deviceType == AIR_CONDITION_TYPE_GREE1TO1) {
            status.put(getAppContext().getString(R.string.string_wind_speed_too_low), 0x00);
            status.put(getAppContext().getString(R.string.string_wind_speed_low), 0x01);
            status.put(getAppContext().getString(R.string.string_wind_speed_mid), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_speed_high), 0x03);
            status.put(getAppContext().getString(R.string.string_wind_speed_too_high), 0x04);
            status.put(getAppContext().getString(R.string.string_wind_speed_auto), 0x05);
        } else if (deviceType == AIR_CONDITION_TYPE_HITACHE || deviceType == 0x53 || deviceType == 70001) {
            status.put(getAppContext().getString(R.string.string_wind_speed_too_low), 0x00);
            status.put(getAppContext().getString(R.string.string_wind_speed_low), 0x01);
            status.put(getAppContext().getString(R.string.string_wind_speed_mid), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_speed_high), 0x03);
            status.put(getAppContext().getString(R.string.string_wind_speed_too_high), 0x04);
        } else if (deviceType == AIR_CONDITION_TYPE_CENTRAL_AIRCONDITIONER || deviceType == 0x26
                || deviceType == 0x5b || deviceType == 0x54) {
            status.put(getAppContext().getString(R.string.string_wind_speed_low), 0x00);
            status.put(getAppContext().getString(R.string.string_wind_speed_mid), 0x01);
            status.put(getAppContext().getString(R.string.string_wind_speed_high), 0x02);
            status.put(getAppContext().getString(R.string.string_wind_speed_auto), 0x03);
        }
        return status;
    }

    /**
     * Wind-mode code per type: 0x02 for 0x26, 0x5b and 0x54, and 0x03 for the other listed types,
     * matching their getOperationModeStatus tables. Types not listed get -1.
     */
    public int getWindyMode() {
        if (deviceType == AIR_CONDITION_TYPE_BIGGOLD1TOMULTI
                || deviceType == AIR_CONDITION_TYPE_GREE1TO2
                || deviceType == AIR_CONDITION_TYPE_GREE1TO1
                || deviceType == 0x11
                || deviceType == 0x12
                || deviceType == AIR_CONDITION_TYPE_HITACHE
                || deviceType == AIR_CONDITION_TYPE_MEIDI) {
            return 0x03;
        } else if (deviceType == 0x26 || deviceType == 0x5b || deviceType == 0x54) {
            return 0x02;
        } else if (deviceType == 0x64 || deviceType == 0xf1 || deviceType == 70001) {
            return 0x03;
        } else if (deviceType == 0x55
                || deviceType == 0x53) {
            return 0x03;
        }
        return -1;
    }

    /**
     * Each sweep getter returns -1 for unsupported types, so any non-negative ID means supported.
     */
    public boolean isSupportLRSweep() {
        return this.getSweepLRId() > -1;
    }

    public boolean isSupportSweep() {
        return this.getSweepId() > -1;
    }


    public boolean isSupportUDSweep() {
        return this.getSweepUDId() > -1;
    }
}
