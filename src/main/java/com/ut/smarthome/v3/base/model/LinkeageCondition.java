/*
 * Holds one condition of a linkage as a mutable bean: int codes for comparison, key, condition
 * type, value, function type and key type, the device it concerns, a start and end time, a repeat
 * mode and a list of ProductDev entries. Each field is read and written only through its own
 * getter and setter, with no validation and no derived values, so callers must fill in every field
 * they need, in any order.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class LinkeageCondition {
    private int conditionCmp;
    private int conditionKey;
    private int conditionType;
    private int conditionValue;

    /**
     * The Device object and deviceId are separate fields; setDevice does not change deviceId, so a
     * caller that reads both must set both.
     */
    private Device device;

    private long deviceId;
    private long endTime;
    private int functionType;
    private String keyName;
    private int keyType;

    /**
     * Starts as null rather than an empty list, so readers must check for null before iterating
     * until setProductDevList is called.
     */
    private List<ProductDev> productDevList = null;
    private int repeatMode;
    private long startTime;

    public LinkeageCondition() {
    }

    public int getConditionCmp() {
        return this.conditionCmp;
    }

    public int getConditionKey() {
        return this.conditionKey;
    }

    public int getConditionType() {
        return this.conditionType;
    }

    public int getConditionValue() {
        return this.conditionValue;
    }

    public Device getDevice() {
        return this.device;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getFunctionType() {
        return this.functionType;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public int getKeyType() {
        return this.keyType;
    }

    public List<ProductDev> getProductDevList() {
        return this.productDevList;
    }

    public int getRepeatMode() {
        return this.repeatMode;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setConditionCmp(int conditionCmp) {
        this.conditionCmp = conditionCmp;
    }

    public void setConditionKey(int conditionKey) {
        this.conditionKey = conditionKey;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public void setConditionValue(int conditionValue) {
        this.conditionValue = conditionValue;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getProductDevList.
     */
    public void setProductDevList(List<ProductDev> productDevList) {
        this.productDevList = productDevList;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
