package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * Stand-in for EZVIZ videogo's bean.EZDeviceRecordFile (EZVIZ open SDK, not served by any
 * registry): a recording on the camera's SD card, from its start to its stop time.
 */
public class EZDeviceRecordFile {
    private Calendar startTime;
    private Calendar stopTime;

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }
}
