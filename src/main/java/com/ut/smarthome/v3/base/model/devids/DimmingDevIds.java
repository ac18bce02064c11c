/*
 * Gives the ids for a dimmable light's brightness (0), color temperature (1) and illumination mode
 * (2), and builds its option maps and state text. Type 36 gets illumination-mode and
 * color-temperature entries in addition to brightness. The scene and linkage builders differ in
 * their ranges: scenes offer brightness 1–100, while linkages start every range with a "nothing"
 * value of -1 and then offer 0–100. Four preset pairs (80/20, 10/50, 10/80, 50/10) are recognized
 * both by getModeDescription and by getStateDescription.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

import java.util.LinkedHashMap;

public class DimmingDevIds {
    public static int getDimmingId() {
        return 0;//调光灯的调光亮度属性
    }

    private static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static int getColorTemperatureId() {
        return 1;
    }

    public static int getIlluminationModeId() {
        return 2;
    }

    /**
     * Returns null for any pair outside the four presets, so callers must handle null.
     */
    public static String getModeDescription(int illuminationMode, int colorTemperature) {
        if (illuminationMode == 80 && colorTemperature == 20) {
            return getAppContext().getString(R.string.read);
        }
        if (illuminationMode == 10 && colorTemperature == 50) {
            return getAppContext().getString(R.string.video);
        }
        if (illuminationMode == 10 && colorTemperature == 80) {
            return getAppContext().getString(R.string.sunrise);
        }
        if (illuminationMode == 50 && colorTemperature == 10) {
            return getAppContext().getString(R.string.sunset);
        }
        return null;
    }

    /**
     * Values 0 to 3 follow display order. Each call builds a new map.
     */
    public static LinkedHashMap<String, Integer> getIlluminationStatus() {
        LinkedHashMap<String, Integer> ledillMods = new LinkedHashMap<>();
        ledillMods.put(getAppContext().getString(R.string.read), 0);
        ledillMods.put(getAppContext().getString(R.string.video), 1);
        ledillMods.put(getAppContext().getString(R.string.sunrise), 2);
        ledillMods.put(getAppContext().getString(R.string.sunset), 3);
        return ledillMods;
    }

    /**
     * For type 36 the map order is mode, brightness, then color temperature. Other types get only
     * brightness.
     */
    public static LinkedHashMap<String, KeyValue> getOptionsForScenes(Device device) {
        LinkedHashMap<String, KeyValue> options = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> rangeOptions;
        if (device.getDeviceType() == 36) {
            options.put(
                    getAppContext().getString(R.string.string_illumination_mode),
                    new KeyValue(DimmingDevIds.getIlluminationModeId(), DimmingDevIds.getIlluminationStatus())
            );
        }
        rangeOptions = new LinkedHashMap<>();
        // Brightness starts at 1 here, so a scene offers no 0 entry. Color temperature below
        // starts at 0.
        for (int i = 1; i <= 100; i++) {
            rangeOptions.put(String.valueOf(i), i);
        }
        options.put(
                getAppContext().getString(R.string.string_dimming_brightness),
                new KeyValue(DimmingDevIds.getDimmingId(), rangeOptions)
        );
        if (device.getDeviceType() == 36) {
            rangeOptions = new LinkedHashMap<>();
            for (int i = 0; i <= 100; i++) {
                rangeOptions.put(String.valueOf(i), i);
            }
            options.put(
                    getAppContext().getString(R.string.string_color_temperature),
                    new KeyValue(DimmingDevIds.getColorTemperatureId(), rangeOptions)
            );
        }
        return options;
    }

    public static LinkedHashMap<String, KeyValue> getOptionsForLinkage(Device device) {
        LinkedHashMap<String, KeyValue> options = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> rangeOptions;
        if (device.getDeviceType() == 36) {
            rangeOptions = new LinkedHashMap<>();
            rangeOptions.put(
                    getAppContext().getString(R.string.string_nothing),
                    -1
            );
            // Added after the "nothing" entry so that -1 stays first. Because
            // getIlluminationStatus returns a new map, this does not affect other callers.
            rangeOptions.putAll(DimmingDevIds.getIlluminationStatus());
            options.put(
                    getAppContext().getString(R.string.string_illumination_mode),
                    new KeyValue(DimmingDevIds.getIlluminationModeId(), rangeOptions)
            );
        }
        rangeOptions = new LinkedHashMap<>();
        rangeOptions.put(
                getAppContext().getString(R.string.string_nothing),
                -1
        );
        for (int i = 0; i <= 100; i++) {
            rangeOptions.put(String.valueOf(i), i);
        }
        options.put(
                getAppContext().getString(R.string.string_dimming_brightness),
                new KeyValue(DimmingDevIds.getDimmingId(), rangeOptions)
        );
        if (device.getDeviceType() == 36) {
            rangeOptions = new LinkedHashMap<>();
            rangeOptions.put(
                    getAppContext().getString(R.string.string_nothing),
                    -1
            );
            for (int i = 0; i <= 100; i++) {
                rangeOptions.put(String.valueOf(i), i);
            }
            options.put(
                    getAppContext().getString(R.string.string_color_temperature),
                    new KeyValue(DimmingDevIds.getColorTemperatureId(), rangeOptions)
            );
        }
        return options;
    }


    /**
     * Returns an empty string for device types other than 47, 32537 and 36, and whenever
     * brightness is 0 or below.
     */
    public static String getStateDescription(Device device) {
        String stateDescription = "";
        int dimming = device.getProductDevStatus(DimmingDevIds.getDimmingId());
        // Clamps brightness to 0–100. For example, 130 becomes 100 and -5 becomes 0.
        dimming = Math.max(0, dimming);
        dimming = Math.min(dimming, 100);
        if (device.getDeviceType() == 47 || device.getDeviceType() == 32537) {
            if (dimming > 0) {
                stateDescription = "亮度: " + dimming + "%";
            }
        } else if (device.getDeviceType() == 36) {
            int colorTemperture = device.getProductDevStatus(DimmingDevIds.getColorTemperatureId());
            // Color temperature is capped at 100 but not floored. A negative value leaves out the
            // second line below.
            colorTemperture = Math.min(100, colorTemperture);
            if (dimming > 0) {
                // Compares brightness, not the illumination-mode status, against the same preset
                // pairs as getModeDescription. The text is hard-coded here instead of coming from
                // resources.
                if (dimming == 80 && colorTemperture == 20) {
                    stateDescription = "阅读";
                } else if (dimming == 10 && colorTemperture == 50) {
                    stateDescription = "影音";
                } else if (dimming == 10 && colorTemperture == 80) {
                    stateDescription = "日出";
                } else if (dimming == 50 && colorTemperture == 10) {
                    stateDescription = "日落";
                } else {
                    // For example, brightness 60 and color temperature 30 produce two lines:
                    // brightness 60% and color temperature 30%.
                    stateDescription = "亮度: " + dimming + "%";
                    if (colorTemperture >= 0) {

                        stateDescription = stateDescription + "\n" + "色温: " + colorTemperture + "%";

                    }
                }
            }
        }
        return stateDescription;
    }
}
