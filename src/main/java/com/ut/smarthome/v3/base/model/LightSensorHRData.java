/*
 * Holds one reading for a device: a float value, an integer data type code, and its time split
 * into a long createDate and an int createHour.
 */
package com.ut.smarthome.v3.base.model;

public class LightSensorHRData {
    private long createDate;
    private int createHour;
    private int dataType;
    /**
     * As a float, the value keeps fractions but only about seven significant digits.
     */
    private float dataValue;
    private long deviceId;

    public long getCreateDate() {
        return createDate;
    }

    public int getCreateHour() {
        return createHour;
    }

    public int getDataType() {
        return dataType;
    }

    public float getDataValue() {
        return dataValue;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateHour(int createHour) {
        this.createHour = createHour;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataValue(float dataValue) {
        this.dataValue = dataValue;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
