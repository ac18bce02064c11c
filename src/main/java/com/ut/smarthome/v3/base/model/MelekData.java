/*
 * Carries one data reading for a device: a float value with an int type code, the device id, a
 * time point, a creation time and an int date. It is a plain mutable bean with no logic.
 */
package com.ut.smarthome.v3.base.model;

public class MelekData {

    private long createTime;
    
    private int dataType;
    
    private float dataValue;

    /**
     * Set to 0 explicitly, which matches Java's default for an int, and stays 0 until setDate is
     * called.
     */
    private int date = 0;
    
    private long deviceId;
    
    private long timePoint;

    public long getCreateTime() {
        return createTime;
    }

    public int getDataType() {
        return dataType;
    }

    public float getDataValue() {
        return dataValue;
    }

    public int getDate() {
        return date;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getTimePoint() {
        return timePoint;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataValue(float dataValue) {
        this.dataValue = dataValue;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimePoint(long timePoint) {
        this.timePoint = timePoint;
    }
}
