/*
 * Carries a device id, an online flag that defaults to 0, and a list of ProductDev status entries
 * for that device.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class DeviceStatus {
    private int isOnline = 0;
    private List<ProductDev> productDevList;
    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Stamps every entry with this object's current deviceId before returning the list, so the
     * entries pass Device.addProdDevStatus's id check. Set the device id before calling this.
     */
    public List<ProductDev> getProductDevList() {
        if (productDevList != null) {
            for (ProductDev pd : productDevList) {
                pd.setDeviceId(this.deviceId);
            }
        }
        return productDevList;
    }

    public void setProductDevList(List<ProductDev> productDevList) {
        this.productDevList = productDevList;
    }
}
