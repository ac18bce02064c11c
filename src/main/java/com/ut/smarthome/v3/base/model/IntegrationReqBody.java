/*
 * Builds a device integration request body whose fields start with defaults: vendor code 7, device
 * type code "00", device type name "ac_remote" and rid -1. Callers set deviceId and productDevList
 * and may override any default through its setter.
 */
package com.ut.smarthome.v3.base.model;

import java.util.List;

public class IntegrationReqBody {

    private int vendorCode = 7;

    /**
     * Held as a String, so the leading zero in "00" survives, which an int would drop.
     */
    private String deviceTypeCode = "00";

    private long rid = -1;

    private String deviceTypeName = "ac_remote";

    private long deviceId;

    /**
     * Starts null, unlike the defaulted fields, until setProductDevList assigns it.
     */
    private List<ProductDev> productDevList;

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public List<ProductDev> getProductDevList() {
        return productDevList;
    }

    public long getRid() {
        return rid;
    }

    public int getVendorCode() {
        return vendorCode;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setProductDevList(List<ProductDev> productDevList) {
        this.productDevList = productDevList;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setVendorCode(int vendorCode) {
        this.vendorCode = vendorCode;
    }
}
