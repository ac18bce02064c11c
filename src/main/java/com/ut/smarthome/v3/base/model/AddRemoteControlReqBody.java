/*
 * Holds the parameters for adding an infrared remote and turns them into a request map through
 * toMap. Fields start with country CN and the type name that ConstData also names
 * DEVICE_TYPE_NAME_AC, with the remaining ids at 0; setters overwrite any of them without checks.
 */
package com.ut.smarthome.v3.base.model;

import java.util.HashMap;
import java.util.Map;

public class AddRemoteControlReqBody {
    private long brandId;
    private String countryCode = "CN";
    private long deviceId;
    private String deviceTypeName = "ac_remote";
    private long regionAreaId = 0;
    private long rid;
    private long telecomSpld = 0;
    private long telecomType = 0;

    public long getBrandId() {
        return brandId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public long getRegionAreaId() {
        return regionAreaId;
    }

    public long getRid() {
        return rid;
    }

    public long getTelecomSpld() {
        return telecomSpld;
    }

    public long getTelecomType() {
        return telecomType;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setRegionAreaId(long regionAreaId) {
        this.regionAreaId = regionAreaId;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setTelecomSpld(long telecomSpld) {
        this.telecomSpld = telecomSpld;
    }

    public void setTelecomType(long telecomType) {
        this.telecomType = telecomType;
    }

    /**
     * Optional keys are left out rather than sent empty: the two strings when null, and deviceId,
     * rid and brandId when 0, while the last three numbers are always sent, zero included. A fresh
     * object with only setBrandId(12) gives deviceTypeName "ac_remote", countryCode "CN", brandId
     * 12, and telecomType, telecomSpld and regionAreaId 0; numbers go in as boxed Long values.
     */
    public Map<String,Object> toMap(){
        Map<String, Object> params = new HashMap<>();
        if (deviceTypeName != null){
            params.put("deviceTypeName",deviceTypeName);
        }
        if (deviceId != 0){
            params.put("deviceId",deviceId);
        }
        if (rid != 0){
            params.put("rid",rid);
        }
        if (brandId  != 0){
            params.put("brandId",brandId);
        }
        if (countryCode != null){
            params.put("countryCode",countryCode);
        }
        params.put("telecomType",telecomType);
        params.put("telecomSpld",telecomSpld);
        params.put("regionAreaId",regionAreaId);
        return params;
    }
}
