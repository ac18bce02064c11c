/*
 * Pairs a productDevId with a devInUse int, the element type of Device's deviceConfigList; getters
 * and setters only.
 */
package com.ut.smarthome.v3.base.model;

public class DeviceConfig {
    private int productDevId;
    private int devInUse;

    public int getProductDevId() {
        return productDevId;
    }

    public void setProductDevId(int productDevId) {
        this.productDevId = productDevId;
    }

    public int getDevInUse() {
        return devInUse;
    }

    public void setDevInUse(int devInUse) {
        this.devInUse = devInUse;
    }

}
