/*
 * Chooses the drawable that shows an air conditioner's operating mode, in a lit or unlit version.
 * The mode codes to compare against come from an AirConditionDevIds built for the given device
 * type, so the same mode number can map to different icons on different device types.
 */
package com.ut.smarthome.v3.ui.device;

import android.widget.ImageView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;

public class AirConditionIcons {
    /**
     * Compares mode against each code in turn and the first match wins, so if two getters return
     * the same code the earlier branch decides; glowing selects the lit drawable over the plain
     * one.
     */
    public static void setModeIcon(ImageView imageView, int deviceType, int mode, boolean glowing) {
        int icon;
        AirConditionDevIds devIds = new AirConditionDevIds(deviceType);
        // A mode of -1 is shown with the cooling icon, the same as the device's cooling code.
        if (mode == devIds.getCodeMode() || mode == -1 ) {
            icon = glowing ? R.drawable.device_air_coolgl : R.drawable.device_air_cool;
        } else if (mode == devIds.getDehuMode()) {
            icon = glowing ? R.drawable.device_air_arefactiongl : R.drawable.device_air_arefaction;
        } else if (mode == devIds.getHeatingMode()) {
            icon = glowing ? R.drawable.device_air_hotgl : R.drawable.device_air_hot;
        } else if (mode == devIds.getWindyMode()) {
            icon = glowing ? R.drawable.device_air_windgl : R.drawable.device_air_wind;
        } else if (mode == devIds.getFloorHeatingMode()){
            icon = glowing ? R.drawable.device_yueke_underheatinggl : R.drawable.device_yueke_underheating;
        } else if (mode == devIds.getAllHeatingMode()){
            icon = glowing ? R.drawable.ic_mode_all_warm : R.drawable.ic_mode_all_warm_grey;
        }  else if (mode == devIds.getAutoMode()) {
            icon = glowing ? R.drawable.device_air_autogl : R.drawable.device_air_auto;
        } else {
            return;
        }
        imageView.setImageResource(icon);
    }

}
