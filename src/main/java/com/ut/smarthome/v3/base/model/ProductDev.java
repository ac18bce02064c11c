/*
 * Identifies one controllable point by device id and productDevId, together with a status value, a
 * comparison code and a variable type. Two static factories build instances; equality uses only
 * the id pair, so a list can find an entry whatever its status.
 */
package com.ut.smarthome.v3.base.model;

import javax.annotation.Nullable;

public class ProductDev {
    public static ProductDev createProductDev(long deviceId, int productDevId, int productDevStatus, int conditionCmp) {
        ProductDev dev = new ProductDev();
        dev.setDeviceId(deviceId);
        dev.setProductDevId(productDevId);
        dev.setProductDevStatus(productDevStatus);
        dev.setConditionCmp(conditionCmp);
        return dev;
    }

    /**
     * Leaves conditionCmp and varType at 0, unlike the four-argument form, which also sets
     * conditionCmp.
     */
    public static ProductDev createProductDev(long deviceId, int productDevId, int productDevStatus) {
        ProductDev dev = new ProductDev();
        dev.setDeviceId(deviceId);
        dev.setProductDevId(productDevId);
        dev.setProductDevStatus(productDevStatus);
        return dev;
    }

    /**
     * Matches on deviceId and productDevId only: entries for device 5, point 2 with statuses 1 and
     * 0 are equal, so List.contains or remove finds either one.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof ProductDev)) {
            return false;
        }
        ProductDev otherDev = (ProductDev) other;
        if (this.deviceId == otherDev.getDeviceId() && this.productDevId == otherDev.productDevId) {
            return true;
        }
        return false;
    }

    public int getConditionCmp() {
        return this.conditionCmp;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public int getProductDevId() {
        return this.productDevId;
    }

    public int getProductDevStatus() {
        return this.productDevStatus;
    }

    public int getVarType() {
        return this.varType;
    }

    public void setConditionCmp(int conditionCmp) {
        this.conditionCmp = conditionCmp;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductDevId(int productDevId) {
        this.productDevId = productDevId;
    }

    public void setProductDevStatus(int productDevStatus) {
        this.productDevStatus = productDevStatus;
    }

    public void setVarType(int varType) {
        this.varType = varType;
    }

    private long deviceId;
    /**
     * These defaults hold until a setter or factory replaces them, so an instance made with the
     * constructor alone has productDevId -1 and status -1000.
     */
    private int productDevId = -1;
    private int productDevStatus = -1000;
    private int varType;
    private int conditionCmp;
}
