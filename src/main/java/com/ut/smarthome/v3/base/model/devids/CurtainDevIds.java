/*
 * Holds the status ids, motor ids and device-type checks for curtain devices, and turns a Device's
 * curtain readings into a short position text or into option maps for scenes and linkages.
 * getCurtainDesc, getCurtainOptionsForScenes and getCurtainOptionsForLinkage pick one of four
 * cases by device type: 56, then 19 or 54, then any type other than 32 and 77, and finally 32 or
 * 77. The last two cases read the same id, but the option builders give them different labels.
 * Each option entry pairs a localized label with a KeyValue that holds the status id and a map
 * from percentage labels to values. Every call builds new maps, so callers may change the results.
 */
package com.ut.smarthome.v3.base.model.devids;

import android.content.Context;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.base.model.Device;

import java.util.LinkedHashMap;

public class CurtainDevIds {
    /**
     * Single-curtain devices use three ids: target 0, current position 1 and motor 2.
     */
    public static int getSingleCurtainPositionId() {
        return 1;
    }

    public static int getSingleTargetPositionId() {
        return 0;
    }

    /**
     * Left inside uses target 0, position 1 and motor 2. Right inside uses 3, 4 and 5, left
     * outside uses 6, 7 and 8, and right outside uses 9, 10 and 11. Each side therefore takes
     * three ids in a row.
     */
    public static int getLeftTargetInsidePositionId() {
        return 0;
    }

    public static int getLeftInsidePositionId() {
        return 1;
    }

    public static int getRightTargetInsidePositionId() {
        return 3;
    }

    public static int getRightInsidePositionId() {
        return 4;
    }

    public static int getLeftTargetOutsidePositionId() {
        return 6;
    }

    public static int getLeftOutsidePositionId() {
        return 7;
    }

    public static int getRightTargetOutsidePositionId() {
        return 9;
    }

    public static int getRightOutsidePositionId() {
        return 10;
    }

    /**
     * True for every type that is not 19, 54 or 56, including unknown types and 32 and 77.
     */
    public static boolean isSingleCurtain(int deviceType) {
        return !isDoubleCurtain(deviceType)
                && !isQuadrupleCurtain(deviceType);
    }

    public static boolean isDoubleCurtain(int deviceType) {
        return deviceType == 19 || deviceType == 54;
    }

    public static boolean isQuadrupleCurtain(int deviceType) {
        return deviceType == 56;
    }

    public static int getSingleMotorId() {
        return 2;
    }

    public static int getLeftInsideMotorId() {
        return 2;
    }

    public static int getLeftOutsideMotorId() {
        return 8;
    }

    public static int getRightInsideMotorId() {
        return 5;
    }

    public static int getRightOutsideMotorId() {
        return 11;
    }

    public static int getSingleMotorPauseStatus() {
        return 2;
    }

    /**
     * These inside/outside ids (1, 4, 2 and 5) are the same numbers as the left-inside and
     * right-inside position and motor ids above.
     */
    public static int getInsidePositionId() {
        return 1;
    }

    public static int getOutsidePositionId() {
        return 4;
    }

    public static int getInsideMotorId() {
        return 2;
    }

    public static int getOutsideMotorId() {
        return 5;
    }

    public static int getInsideMotorPauseStatus() {
        return 2;
    }

    public static int getOutsideMotorPauseStatus() {
        return 2;
    }

    public static int getAllMotorsId() {
        return 12;
    }

    /**
     * Types 19 and 54 read and write their inside and outside targets through ids 0 and 3, which
     * are also the left-inside and right-inside target ids.
     */
    public static int getTargetInPositionId() {
        return 0;
    }

    public static int getTargetOutPositionId() {
        return 3;
    }

    /**
     * Gauze and drapery use the same ids, 13 and 14, as the both-inside and both-outside targets
     * that type 56 uses in the option builders.
     */
    public static int getGauzePositionId() {
        return 13;
    }

    public static int getDraperyPositionId() {
        return 14;
    }

    public static int getTargetBothInsidePositionId() {
        return 13;
    }

    public static int getTargetBothOutsidePositionId() {
        return 14;
    }

    private static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * Always returns a non-null string, which is empty only if every branch appends nothing.
     * Negative readings are shown as 0%.
     */
    public static String getCurtainDesc(Device device) {
        StringBuilder curtainDesc = new StringBuilder();
        if (device.getDeviceType() == 56) {

            int leftIn = device.getProductDevStatus(CurtainDevIds.getLeftInsidePositionId());
            int rightIn = device.getProductDevStatus(CurtainDevIds.getRightInsidePositionId());

            // Averages the left and right readings as a percentage. For example, 40 and 60 give
            // (100 / 200.0) * 100 = 50. The float cast truncates, and the max step turns negatives
            // such as -1 and -1 (giving -1) into 0.
            int posIn = (int)(((leftIn + rightIn) / 200.0f) * 100);
            posIn = Math.max(posIn, 0);

            int leftOut = device.getProductDevStatus(CurtainDevIds.getLeftOutsidePositionId());
            int rightOut = device.getProductDevStatus(CurtainDevIds.getRightOutsidePositionId());

            int posOut = (int)(((leftOut + rightOut) / 200.0f) * 100);
            posOut = Math.max(posOut, 0);

            // Each resource text is used as a format pattern, with the averaged value as its only
            // argument.
            curtainDesc.append(String.format(getAppContext().getString(R.string.incurtainpos), posIn));
            curtainDesc.append("/ ")
                    .append(String.format(getAppContext().getString(R.string.outcurtainpos), posOut));

        } else if (device.getDeviceType() == 19 || device.getDeviceType() == 54) {

            // Types 19 and 54 show the stored targets directly rather than averaging two sides.
            int inPostion = device.getProductDevStatus(getTargetInPositionId());
            inPostion = Math.max(inPostion, 0);

            curtainDesc
                    .append(getAppContext().getString(R.string.string_inside_curtain))
                    .append(":")
                    .append(inPostion)
                    .append("%");

            int outPostion = device.getProductDevStatus(getTargetOutPositionId());
            outPostion = Math.max(outPostion, 0);

            curtainDesc
                    .append("/ ")
                    .append(getAppContext().getString(R.string.string_outside_curtain))
                    .append(": ")
                    .append(outPostion)
                    .append("%");
        } else if (device.getDeviceType() != 32 && device.getDeviceType() != 77) {
            // Both remaining branches read target id 0 and show it as a percentage, or 0% when it
            // is negative.
            int pos = device.getProductDevStatus(getSingleTargetPositionId());
            curtainDesc
                    .append(pos >= 0 ? pos : 0)
                    .append("%");
        } else {
            int pos = device.getProductDevStatus(getSingleTargetPositionId());
            curtainDesc
                    .append(pos >= 0 ? pos : 0)
                    .append("%");
        }
        return curtainDesc.toString();
    }

    /**
     * Entries keep their insertion order, so a UI that walks the map shows inside before outside.
     */
    public static LinkedHashMap<String, KeyValue> getCurtainOptionsForScenes(Device device) {

        LinkedHashMap<String, KeyValue> curtainOptions = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> rangeOptions = new LinkedHashMap<>();
        // Builds eleven steps from 0 to 100 in tens. For example, i = 3 gives the label "30%" with
        // value 30.
        for (int i = 0; i <= 10; i++) {
            rangeOptions.put(String.valueOf(i * 10) + "%", i * 10);
        }
        if (device.getDeviceType() == 56) {
            // Both KeyValues hold the same rangeOptions instance, so changing one's value map also
            // changes the other.
            curtainOptions
                    .put(
                            getAppContext().getString(R.string.string_inside_curtain),
                            new KeyValue(CurtainDevIds.getTargetBothInsidePositionId(), rangeOptions)
                    );

            curtainOptions.put(
                    getAppContext().getString(R.string.string_outside_curtain),
                    new KeyValue(CurtainDevIds.getTargetBothOutsidePositionId(), rangeOptions)
            );

        } else if (device.getDeviceType() == 19 || device.getDeviceType() == 54) {

            curtainOptions.put(
                    getAppContext().getString(R.string.string_inside_curtain),
                    new KeyValue(CurtainDevIds.getTargetInPositionId(), rangeOptions)
            );
            curtainOptions.put(
                    getAppContext().getString(R.string.string_outside_curtain),
                    new KeyValue(CurtainDevIds.getTargetOutPositionId(), rangeOptions)
            );

        } else if (device.getDeviceType() != 32 && device.getDeviceType() != 77) {

            curtainOptions.put(
                    getAppContext().getString(R.string.string_single_curtain),
                    new KeyValue(CurtainDevIds.getSingleTargetPositionId(), rangeOptions)
            );

        } else {

            // Types 32 and 77 get the roller-blind label in place of the single-curtain label, but
            // still use target id 0.
            curtainOptions.put(
                    BaseApplication.getAppContext().getString(R.string.string_roller_binder),
                    new KeyValue(CurtainDevIds.getSingleTargetPositionId(), rangeOptions)
            );
        }
        return curtainOptions;
    }

    /**
     * Same layout as getCurtainOptionsForScenes, except that each range map starts with an extra
     * "nothing" entry valued -1.
     */
    public static LinkedHashMap<String, KeyValue> getCurtainOptionsForLinkage(Device device) {

        LinkedHashMap<String, KeyValue> curtainOptions = new LinkedHashMap<>();

        LinkedHashMap<String, Integer> rangeOptions = new LinkedHashMap<>();
        // Put first so that the -1 choice comes before the percentages when the map is walked.
        rangeOptions.put(
                getAppContext().getString(R.string.string_nothing),
                -1
        );
        for (int i = 0; i <= 10; i++) {
            rangeOptions.put(String.valueOf(i * 10) + "%", i * 10);
        }

        if (device.getDeviceType() == 56) {

            curtainOptions
                    .put(
                            getAppContext().getString(R.string.string_inside_curtain),
                            new KeyValue(CurtainDevIds.getTargetBothInsidePositionId(), rangeOptions)
                    );

            curtainOptions.put(
                    getAppContext().getString(R.string.string_outside_curtain),
                    new KeyValue(CurtainDevIds.getTargetBothOutsidePositionId(), rangeOptions)
            );

        } else if (device.getDeviceType() == 19 || device.getDeviceType() == 54) {

            curtainOptions.put(
                    getAppContext().getString(R.string.string_inside_curtain),
                    new KeyValue(CurtainDevIds.getTargetInPositionId(), rangeOptions)
            );
            curtainOptions.put(
                    getAppContext().getString(R.string.string_outside_curtain),
                    new KeyValue(CurtainDevIds.getTargetOutPositionId(), rangeOptions)
            );

        } else if (device.getDeviceType() != 32 && device.getDeviceType() != 77) {

            curtainOptions.put(
                    getAppContext().getString(R.string.string_single_curtain),
                    new KeyValue(CurtainDevIds.getSingleTargetPositionId(), rangeOptions)
            );

        } else {

            curtainOptions.put(
                    BaseApplication.getAppContext().getString(R.string.string_roller_binder),
                    new KeyValue(CurtainDevIds.getSingleTargetPositionId(), rangeOptions)
            );
        }
        return curtainOptions;
    }
}
