/*
 * Defines status ids for the Melek device's air and climate readings, and grades its PM2.5 values
 * into levels and quality labels. Two separate scales are used. pm2P5Level bands the stored
 * minimum PM2.5 threshold (id 114) by pm2_5LevelRange, in steps of 50 up to 300. getPm2P5Level
 * bands the live PM2.5 reading (id 1) at 35, 75, 105, 150 and 250. pm2P5Quality uses the second
 * scale to index the six quality labels. startValueOfPm2P5Level and endValueOfPm2P5Level give the
 * bounds of each level on the first scale.
 */
package com.ut.smarthome.v3.base.model.devids;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

import java.util.ArrayList;
import java.util.List;

public class MelekDevIds {
    public static int getPm10Id() {
        return 0;
    }

    public static int getPm2P5Id() {
        return 1;
    }

    public static int getPm1P0Id() {
        return 2;
    }

    public static int getTemperatureId() {
        return 3;
    }

    public static int getHumidityId() {
        return 4;
    }
    public static int getMaxTemperatureId() {
        return 111;
    }
    public static int getMinTemperatureId() {
        return 110;
    }
    public static int getMaxHumidityId() {
        return 112;
    }
    public static int getMinHumidityId() {
        return 113;
    }
    public static int getMaxPm2P5Id() {
        return 115;
    }
    public static int getMinPm2P5Id() {
        return 114;
    }
    /**
     * Reads the minimum PM2.5 threshold, not the live reading, and bands it with pm2P5Level(int).
     */
    public static int pm2P5Level(Device device) {
        int min = device.getProductDevStatus(MelekDevIds.getMinPm2P5Id());
        return pm2P5Level(min);
    }

    /**
     * Returns an empty string when getPm2P5Level gives -1, that is, for a negative reading.
     */
    public static String pm2P5Quality(Device device) {
        int level = getPm2P5Level(device);
        List<String> qualities = getPm2P5Qualities();
        if (level < 0 || level >= qualities.size()) {
            return "";
        }
        return qualities.get(level);
    }


    /**
     * Upper bounds of levels 0 to 5. Any value above 300 is level 6, which equals MAX_LEVEL_PM2_5.
     */
    public static int[] pm2_5LevelRange = {
            50, 100, 150, 200, 250, 300
    };

    public static int MIN_LEVEL_PM2_5 = 0;
    public static int MAX_LEVEL_PM2_5 = pm2_5LevelRange.length;

    /**
     * Clamps the level to 0–6 first. Level 0 starts at 0, and level 2 starts at 100 + 1 = 101.
     */
    public static int startValueOfPm2P5Level(int level) {
        level = Math.min(Math.max(level, MIN_LEVEL_PM2_5), MAX_LEVEL_PM2_5);
        if (level == 0) {
            return 0;
        }
        return pm2_5LevelRange[level - 1] + 1;
    }

    /**
     * For example, level 0 ends at 50 and level 2 ends at 150. Level 6 is clamped and returns the
     * last bound, 300.
     */
    public static int endValueOfPm2P5Level(int level) {
        level = Math.min(Math.max(level, MIN_LEVEL_PM2_5), MAX_LEVEL_PM2_5);
        if (level == MAX_LEVEL_PM2_5) {
            return pm2_5LevelRange[pm2_5LevelRange.length - 1];
        } else {
            return pm2_5LevelRange[level];
        }
    }

    /**
     * For example, 50 or below gives 0, 120 matches (100, 150] in the loop at level 1 and returns
     * 2, and 301 gives 6.
     */
    public static int pm2P5Level(int aqi) {

        if (aqi <= pm2_5LevelRange[0]) {
            return 0;
        }

        if (aqi > pm2_5LevelRange[pm2_5LevelRange.length - 1]) {
            return pm2_5LevelRange.length;
        }
        int level = 0;

        for (; level < pm2_5LevelRange.length - 1; level ++) {
            if ( aqi > pm2_5LevelRange[level] && aqi <= pm2_5LevelRange[level + 1]) {
                return level + 1;
            }
        }

        return 0;
    }

    /**
     * For example, 80 falls in [75, 105) and gives 2. A negative reading gives -1.
     */
    public static int getPm2P5Level(Device device) {
        int pm2p5 = device.getProductDevStatus(MelekDevIds.getPm2P5Id());
        if (pm2p5 >= 0 && pm2p5 < 35) {
            return 0;
        } else if (pm2p5 >= 35 && pm2p5 < 75) {
            return 1;
        } else if (pm2p5 >= 75 && pm2p5 < 105) {
            return 2;
        } else if (pm2p5 >= 105 && pm2p5 < 150) {
            return 3;
        } else if (pm2p5 >= 150 && pm2p5 < 250) {
            return 4;
        } else if (pm2p5 >= 250) {
            return 5;
        }
        return -1;
    }

    /**
     * Builds six labels, from good to serious pollution, so that the index matches getPm2P5Level's
     * results 0 to 5.
     */
    public static List<String> getPm2P5Qualities() {
        List<String> qualities = new ArrayList<>();
        qualities.add(BaseApplication.getAppContext().getString(R.string.string_air_quality_good));
        qualities.add(BaseApplication.getAppContext().getString(R.string.string_air_quality_normal));
        qualities.add(BaseApplication.getAppContext().getString(R.string.string_air_quality_light_pollution));
        qualities.add(BaseApplication.getAppContext().getString(R.string.string_air_quality_moderate_pollution));
        qualities.add(BaseApplication.getAppContext().getString(R.string.string_air_quality_heavy_pollution));
        qualities.add(BaseApplication.getAppContext().getString(R.string.string_air_quality_serious_pollution));
        return qualities;
    }

}
