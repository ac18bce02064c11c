/*
 * Static getters returning consecutive status ids 0 to 27 for TV remote commands. They cover
 * power, channel stepping, volume and mute, digit keys, and navigation and menu keys. None depend
 * on device type.
 */
package com.ut.smarthome.v3.base.model.devids;

public class RemoteTvIds {
    public static int getSwitchId() {
        return 0;
    }

    public static int getTurnNextChannelId() {
        return 1;
    }

    public static int getTurnPreChannelId() {
        return 2;
    }

    public static int getSettingId() {
        return 3;
    }

    public static int getIncreaseVolumeId() {
        return 4;
    }

    public static int getDecreaseVolumeId() {
        return 5;
    }

    public static int getMuteId() {
        return 6;
    }

    /**
     * Digit keys run from 7 to 16 in the order 1 through 9 and then 0. So digit n from 1 to 9 is n
     * + 6, and zero is 16.
     */
    public static int getChannelOneId() {
        return 7;
    }

    public static int getChannelTwoId() {
        return 8;
    }

    public static int getChannelThreeId() {
        return 9;
    }

    public static int getChannelFourId() {
        return 10;
    }

    public static int getChannelFiveId() {
        return 11;
    }

    public static int getChannelSixId() {
        return 12;
    }


    public static int getChannelSevenId() {
        return 13;
    }


    public static int getChannelEightId() {
        return 14;
    }

    public static int getChannelNineId() {
        return 15;
    }

    public static int getChannelZeroId() {
        return 16;
    }

    public static int getHomeId() {
        return 17;
    }

    public static int getMenuId() {
        return 18;
    }

    public static int getSignalSourceId() {
        return 19;
    }

    public static int getBackId() {
        return 20;
    }

    public static int getChannelSelectionId() {
        return 21;
    }

    /**
     * The set-top box back id, 22, is separate from the plain back id, 20.
     */
    public static int getSetTopBoxBackId() {
        return 22;
    }

    /**
     * Confirm and the direction keys fill 23 to 27 in the order confirm, up, down, left, right.
     */
    public static int getSureId() {
        return 23;
    }

    public static int getUpId() {
        return 24;
    }

    public static int getDownId() {
        return 25;
    }

    public static int getLeftId() {
        return 26;
    }

    public static int getRightId() {
        return 27;
    }

}
