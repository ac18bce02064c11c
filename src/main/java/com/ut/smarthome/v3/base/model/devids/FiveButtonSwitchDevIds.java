/*
 * Returns the status ids 0 to 4 for the five keys of a button switch, one method per key.
 */
package com.ut.smarthome.v3.base.model.devids;

public class FiveButtonSwitchDevIds {
    public static int getCenterSwitchDevId() {
        return 0;
    }

    public static int getLeftSwitchDevId() {
        return 1;
    }

    public static int getTopSwitchDevId() {
        return 2;
    }

    public static int getRightSwitchDevId() {
        return 3;
    }

    public static int getBottomSwitchDevId() {
        return 4;
    }
}
