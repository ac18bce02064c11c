/*
 * Tracks a device's alarm state from a list of ProductDev status entries, keyed by productDevId.
 * Entries are replaced by remove-then-append and read back through getProductDevStatus. isAlarming
 * applies per-category rules to those statuses, and equality and hashing both use deviceId only.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;
import java.util.Objects;

public class DeviceWarning {
    private long deviceId;
    private int deviceType;
    private int deviceCategory;
    private long time;
    private List<ProductDev> productDevList;
    private String deviceName;

    /**
     * Stores the given list reference as is, so the caller's list and this warning change
     * together. Add and remove need it to be non-null.
     */
    public DeviceWarning(long deviceId, long time, int deviceCategory, int deviceType, String deviceName, List<ProductDev> productDevList) {
        this.deviceId = deviceId;
        this.time = time;
        this.deviceCategory = deviceCategory;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.productDevList = productDevList;
    }

    /**
     * Removes only the first matching entry. Breaking right after the removal keeps the loop from
     * advancing over the modified list.
     */
    public void removeProductDevStatus(int productId) {
        for (ProductDev p : productDevList) {
            if (p.getProductDevId() == productId) {
                productDevList.remove(p);
                break;
            }
        }
    }

    /**
     * Replaces rather than merges: any existing entry for the id is dropped and a new one is
     * appended at the end. For example, [(6, 0), (7, 1)] after add(6, 1) becomes [(7, 1), (6, 1)].
     */
    public void addProductDevStatus(int productId, int status) {
        removeProductDevStatus(productId);
        productDevList.add(ProductDev.createProductDev(deviceId, productId, status));
    }

    /**
     * Returns the first matching entry's status, or -1 when the list is null, empty or has no
     * entry for the id.
     */
    public int getProductDevStatus(int productId) {
        int status = -1;
        if (productDevList != null && productDevList.size() > 0) {
            for (ProductDev pd : productDevList) {
                if (pd.getProductDevId() == productId) {
                    status = pd.getProductDevStatus();
                    break;
                }
            }
        }
        return status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public List<ProductDev> getProductDevList() {
        return productDevList;
    }

    public void setProductDevList(List<ProductDev> productDevList) {
        this.productDevList = productDevList;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Category 6 alarms when product 0 has status 1. Category 2 alarms when product 6 has status
     * 1, or when any entry for product 7 exists, since -1 means absent. For example, category 2
     * with only (7, 0) is alarming, while category 2 with only (6, 0) is not. Every other category
     * returns false.
     */
    public boolean isAlarming() {
        if (deviceCategory == 6) {
            return getProductDevStatus(0) == 1;
        }
        if (deviceCategory == 2) {
            if (getProductDevStatus(6) == 1) return true;
            return getProductDevStatus(7) >= 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes deviceId alone, matching equals, so warnings for the same device collapse in
        // hash-based sets and maps.
        return Objects.hash(deviceId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact class, so a subclass instance never equals a DeviceWarning.
        if (obj == null || DeviceWarning.class != obj.getClass()) return false;
        DeviceWarning that = (DeviceWarning)obj;
        if (this.deviceId != that.deviceId) return false;
        else return true;
    }
}
