/*
 * Fixed status ids for a remote fan's power, wind speed up, wind speed down, swing and mode
 * commands. They are static and do not depend on device type.
 */
package com.ut.smarthome.v3.base.model.devids;

public class RemoteFanDevIds {

    public static int getPowerId() {
        return 0;
    }

    public static int getWindSpeedIncreaseId() {
        return 1;
    }

    public static int getWindSpeedDecreaseId() {
        return 2;
    }

    public static int getSwingId() {
        return 4;
    }

    public static int getModeId() {
        return 5;
    }

}
