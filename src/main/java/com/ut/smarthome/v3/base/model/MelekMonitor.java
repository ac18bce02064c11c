/*
 * Describes one monitoring device as a mutable bean: its id, name, category code and category
 * name, type and status codes, MAC address, and the organization it belongs to by id and name.
 * Favorite and notification states are held as ints, while isAuthorized is an untyped Object, so
 * callers must cast whatever value was stored. No method computes anything; each getter returns
 * its field as last set, or the Java default if never set.
 */
package com.ut.smarthome.v3.base.model;

/**
 * 监控设备实体类。
 */

public class MelekMonitor {

    private int deviceCategory;
    private String deviceCategoryName;
    private long deviceId;
    private String deviceName;
    private int deviceStatus;
    private int deviceType;
    /**
     * Typed as Object, so any value can be stored; getIsAuthorized returns it unchanged, and a
     * reader must know its runtime type before casting.
     */
    private Object isAuthorized;
    private int isFavorited;
    private int isNotificationOn;

    public int getDeviceCategory() {
        return this.deviceCategory;
    }

    public String getDeviceCategoryName() {
        return this.deviceCategoryName;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getDeviceStatus() {
        return this.deviceStatus;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public Object getIsAuthorized() {
        return this.isAuthorized;
    }

    public int getIsFavorited() {
        return this.isFavorited;
    }

    public int getIsNotificationOn() {
        return this.isNotificationOn;
    }

    public String getMacAddr() {
        return this.macAddr;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsAuthorized(Object isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public void setIsFavorited(int isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setIsNotificationOn(int isNotificationOn) {
        this.isNotificationOn = isNotificationOn;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Declared after the accessors but used by getMacAddr, getOrgId, getOrgName and their setters
     * above; field position has no effect on behavior.
     */
    private String macAddr;
    private long orgId;
    private String orgName;
}
