package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * Stand-in for EZVIZ videogo's bean.EZDeviceRecordFile (EZVIZ open SDK, not served by any
 * registry): a recording on the camera's SD card, from its start to its stop time.
 */
public class EZDeviceRecordFile {
    private final Calendar startTime;
    private final Calendar stopTime;

    public EZDeviceRecordFile(Calendar startTime, Calendar stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }
}
