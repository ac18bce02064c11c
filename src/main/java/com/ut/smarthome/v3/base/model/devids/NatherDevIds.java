/*
 * Maps each status field of a device with type code 48, and of every other type, to a status-list
 * index, and turns those indexes into labels, summaries and option maps. The id getters return -1
 * for a field a layout lacks, and the isSupport methods test for that. The label maps are
 * insertion-ordered LinkedHashMaps. getStatusKey looks a raw status up in these maps, and
 * getDeviceStatusDescription and getWindSpeedDescription use it to render text.
 * getOptionsForScenes and getOptionsForLinkage pair each id with its choices in KeyValue objects.
 * Each result depends on deviceType at the moment of the call.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class NatherDevIds {
    /**
     * Picks between two id layouts: 48 gets one set of ids and every other value gets the other.
     * It is read on every call, so setDeviceType changes what later calls return.
     */
    private int deviceType;

    public NatherDevIds(int deviceType) {
        this.deviceType = deviceType;
    }

    private Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * Ids are indexes passed to Device.getProductDevStatus, and the same number means different
     * things per layout. For example, 1 is the switch for other types but air supply for type 48.
     */
    public int getSwitchId() {
        if (deviceType == 48)
            return 0;
        return 1;
    }

    public int getWorkModeId() {
        return 3;
    }

    public int getAirSupplyId() {
        if (deviceType == 48)
            return 1;
        return -1;
    }

    public int getExhaustId() {
        if (deviceType == 48)
            return 2;
        return -1;
    }

    public int getButtonLockerId() {
        if (deviceType == 48)
            return -1;

        return 4;
    }

    public int getFilterUsageDaysId() {
        if (deviceType == 48)
            return 4;
        return 5;
    }

    public int getErrorStateId() {
        return 6;
    }

    /**
     * True only for type 48, since getAirSupplyId returns 1 there and -1 otherwise.
     */
    public boolean isSupportAirSupply() {
        return getAirSupplyId() > -1;
    }

    public boolean isSupportExhaust() {
        return getExhaustId() > -1;
    }

    /**
     * The reverse of the air supply check: false for type 48, where the id is -1, and true
     * otherwise, where the id is 4.
     */
    public boolean isSupportButtonLock() {
        return getButtonLockerId() > -1;
    }

    public boolean isSupportWindSpeed() {
        return getWindSpeedId() > -1;
    }

    public LinkedHashMap<String, Integer> getWorkModes() {
        LinkedHashMap<String, Integer> options = new LinkedHashMap<>();
        options.put(getAppContext().getString(R.string.string_time_period_mode), 0);
        options.put(getAppContext().getString(R.string.string_manual_mode), 1);
        return options;
    }

    /**
     * Value 0 uses a localized close label, while levels 1 to 3 use fixed literal labels not taken
     * from resources. Insertion order puts close first in any list built from this map.
     */
    public LinkedHashMap<String, Integer> getAirSupplyStatus() {
        LinkedHashMap<String, Integer> options = new LinkedHashMap<>();
        options.put(getAppContext().getString(R.string.string_close), 0);
        options.put("低速", 1);
        options.put("中速", 2);
        options.put("高速", 3);
        return options;
    }

    public LinkedHashMap<String, Integer> getExhaustStatus() {
        LinkedHashMap<String, Integer> options = new LinkedHashMap<>();
        options.put(getAppContext().getString(R.string.string_close), 0);
        options.put("低速", 1);
        options.put("中速", 2);
        options.put("高速", 3);
        return options;
    }

    /**
     * Returns -1 for type 48 and 0 otherwise, following the same rule as the id getters, where -1
     * means the field is absent.
     */
    public int getIndoorTemperature() {
        if (deviceType == 48)
            return -1;
        return 0;
    }

    public int getWindSpeedId() {
        if (deviceType == 48)
            return -1;
        return 2;
    }

    public LinkedHashMap<String, Integer> getWorkModelStatus() {
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();
        result.put(getAppContext().getString(R.string.string_time_period_mode), 0);
        result.put(getAppContext().getString(R.string.string_manual_mode), 1);
        return result;
    }

    /**
     * Unlike getWorkModes, this map already starts with the nothing entry at -1, so
     * getOptionsForLinkage uses it as it is.
     */
    public LinkedHashMap<String, Integer> getSwitchStatus() {
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();
        result.put(getAppContext().getString(R.string.string_nothing), -1);
        result.put(getAppContext().getString(R.string.string_switch_close), 0);
        result.put(getAppContext().getString(R.string.string_switch_open), 1);
        return result;
    }

    public LinkedHashMap<String, Integer> getWindSpeedStatus() {
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();
        result.put(getAppContext().getString(R.string.string_close_in), 0);
        result.put("低速", 1);
        result.put("中速", 2);
        result.put("高速", 3);
        return result;
    }

    /**
     * Keyed the other way round from the other maps, status code to label, so a code can be looked
     * up directly.
     */
    public LinkedHashMap<Integer, String> geErrorStates() {
        LinkedHashMap<Integer, String> result = new LinkedHashMap<>();
        result.put(0, getAppContext().getString(R.string.string_no_error));
        result.put(1, getAppContext().getString(R.string.string_indoor_temperature_error));
        return result;
    }

    /**
     * Type 48 has no single wind speed field, so its air supply map stands in. Both maps hold the
     * values 0 to 3.
     */
    public LinkedHashMap<String, Integer> getWindSpeedMap() {

        if (deviceType == 48)
            return getAirSupplyStatus();

        return getWindSpeedStatus();
    }

    /**
     * Scans in insertion order and returns the first label whose value equals status; the Integer
     * unboxes for the comparison. For example, status 2 on getWindSpeedStatus gives the second
     * speed label. An empty map makes iterator().next() throw NoSuchElementException.
     */
    public String getStatusKey(Map<String, Integer> statusMap, int status) {
        for (Map.Entry<String, Integer> entry : statusMap.entrySet()) {
            if (entry.getValue() == status)
                return entry.getKey();
        }
        //如果找不到一样的key就随便返回一个key
        Map.Entry<String, Integer> entry = statusMap.entrySet().iterator().next();
        return entry.getKey();
    }

    /**
     * Returns the off label when the switch status is 0 or below. Otherwise it starts with the
     * work mode label and then appends speed details.
     */
    public String getDeviceStatusDescription(Device device) {
        StringBuilder stringBuilder = new StringBuilder();
        int status = device.getProductDevStatus(getSwitchId());
        if (status <= 0)
            return getAppContext().getString(R.string.string_switch_off);

        status = device.getProductDevStatus(getWorkModeId());
        // Any value other than 1, including -1, is shown as time period mode.
        if (status == 1)
            stringBuilder.append(getAppContext().getString(R.string.string_manual));
        else
            stringBuilder.append(getAppContext().getString(R.string.string_time_period));

        // Only a work mode of exactly 0 stops here. For example, -1 shows the time period label
        // and still appends the speed details below.
        if (status == 0)
            return stringBuilder.toString();

        // Type 48 formats the air supply and exhaust labels into the wind_in and wind_out resource
        // patterns. Other types append the running speed label and the button lock state instead.
        if (deviceType == 48) {
            status = device.getProductDevStatus(getAirSupplyId());
            stringBuilder.append(" ")
                    .append(String.format(Locale.getDefault(), getAppContext().getString(R.string.wind_in),
                            getStatusKey(getAirSupplyStatus(), status)
                    ))
            ;

            status = device.getProductDevStatus(getExhaustId());
            stringBuilder.append(" ")
                    .append(String.format(Locale.getDefault(), getAppContext().getString(R.string.wind_out),
                            getStatusKey(getExhaustStatus(), status)
                    ))
            ;
        } else {
            status = device.getProductDevStatus(getWindSpeedId());
            stringBuilder.append(" ")
                    .append(getStatusKey(getWindSpeedStatus(), status))
            ;

            // The lock counts as on only for status 1; any other value reads as off.
            status = device.getProductDevStatus(getButtonLockerId());
            stringBuilder.append(" ")
                    .append(status == 1 ?
                            getAppContext().getString(R.string.string_work_locker_on) :
                            getAppContext().getString(R.string.string_work_locker_off))
            ;
        }

        return stringBuilder.toString();
    }

    // type: 0 running wind speed, 1 air supply, 2 exhaust
    public String getWindSpeedDescription(Device device, int type) {
        if (type == 0) {
            if (getWindSpeedId() > 0) {
                int status = device.getProductDevStatus(getWindSpeedId());
                String statusKey = getStatusKey(getWindSpeedStatus(), status);
                if (statusKey != null)
                    return statusKey;
            }
        } else if (type == 1) {
            if (getAirSupplyId() > 0) {
                int status = device.getProductDevStatus(getAirSupplyId());
                String statusKey = getStatusKey(getAirSupplyStatus(), status);
                if (statusKey != null)
                    return String.format("送风·%s", statusKey);
            }
        } else if (type == 2 && getExhaustId() > 0) {
            int status = device.getProductDevStatus(getExhaustId());
            String statusKey = getStatusKey(getExhaustStatus(), status);
            if (statusKey != null)
                return String.format("排风·%s", statusKey);
        }
        return null;
    }

    /**
     * Maps a display name to a KeyValue that holds a status id and its choices. The choices are
     * either two labels, given in the order value 0 then value 1, or a label-to-value map.
     * Insertion order sets display order, and the switch field is not offered here.
     */
    public LinkedHashMap<String, KeyValue> getOptionsForScenes() {
        LinkedHashMap<String, KeyValue> options = new LinkedHashMap<>();
        if (deviceType == 48) {
            options.put(getAppContext().getString(R.string.string_work_mode), new KeyValue(
                    getWorkModeId(),
                    getAppContext().getString(R.string.string_time_period_mode),
                    getAppContext().getString(R.string.string_manual_mode)
            ));

            options.put(getAppContext().getString(R.string.string_air_supply_wind_speed), new KeyValue(
                    getAirSupplyId(),
                    getAirSupplyStatus()
            ));

            options.put(getAppContext().getString(R.string.string_exhaust_wind_speed), new KeyValue(
                    getExhaustId(),
                    getExhaustStatus()
            ));
        } else {
            options.put(getAppContext().getString(R.string.string_work_mode), new KeyValue(
                    getWorkModeId(),
                    getAppContext().getString(R.string.string_time_period_mode),
                    getAppContext().getString(R.string.string_manual_mode)
            ));

            options.put(getAppContext().getString(R.string.string_running_wind_speed), new KeyValue(
                    getWindSpeedId(),
                    getWindSpeedStatus()
            ));

            options.put(getAppContext().getString(R.string.string_work_locker), new KeyValue(
                    getButtonLockerId(),
                    getAppContext().getString(R.string.string_switch_close),
                    getAppContext().getString(R.string.string_switch_open)
            ));
        }
        return options;
    }

    public LinkedHashMap<String, KeyValue> getOptionsForLinkage() {
        LinkedHashMap<String, KeyValue> options = new LinkedHashMap<>();
        options.put(getAppContext().getString(R.string.string_switch_state), new KeyValue(
                getSwitchId(),
                getSwitchStatus()
        ));

        // Each field map first gets the nothing entry at -1, so it comes first, and putAll then
        // copies the real values after it. A new map is built for each field so their entries do
        // not mix.
        if (deviceType == 48) {

            LinkedHashMap<String, Integer> workModes = new LinkedHashMap<>();
            workModes.put(getAppContext().getString(R.string.string_nothing), -1);
            workModes.putAll(getWorkModes());
            options.put(getAppContext().getString(R.string.string_work_mode), new KeyValue(
                    getWorkModeId(),
                    workModes
            ));

            workModes = new LinkedHashMap<>();
            workModes.put(getAppContext().getString(R.string.string_nothing), -1);
            workModes.putAll(getAirSupplyStatus());
            options.put(getAppContext().getString(R.string.string_air_supply_wind_speed), new KeyValue(
                    getAirSupplyId(),
                    workModes
            ));

            workModes = new LinkedHashMap<>();
            workModes.put(getAppContext().getString(R.string.string_nothing), -1);
            workModes.putAll(getExhaustStatus());
            options.put(getAppContext().getString(R.string.string_exhaust_wind_speed), new KeyValue(
                    getExhaustId(),
                    workModes
            ));

        } else {
            LinkedHashMap<String, Integer> workModes = new LinkedHashMap<>();
            workModes.put(getAppContext().getString(R.string.string_nothing), -1);
            workModes.putAll(getWorkModes());
            options.put(getAppContext().getString(R.string.string_work_mode), new KeyValue(
                    getWorkModeId(),
                    workModes
            ));

            workModes = new LinkedHashMap<>();
            workModes.put(getAppContext().getString(R.string.string_nothing), -1);
            workModes.putAll(getWindSpeedStatus());
            options.put(getAppContext().getString(R.string.string_running_wind_speed), new KeyValue(
                    getWindSpeedId(),
                    workModes
            ));

            // The lock keeps the two-label form with no nothing entry, the same as in the scene
            // options.
            options.put(getAppContext().getString(R.string.string_work_locker), new KeyValue(
                            getButtonLockerId(),
                            getAppContext().getString(R.string.string_switch_close),
                            getAppContext().getString(R.string.string_switch_open)
                    )

            );
        }
        return options;
    }

    /**
     * Later calls use the new layout; maps and KeyValue objects returned earlier keep the old ids.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
