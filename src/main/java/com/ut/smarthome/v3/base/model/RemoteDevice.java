/*
 * Holds a remote device's identity and placement, namely id, name, category, type, model, region,
 * floor and favorite state, plus two UI states: whether it is checked and whether it is in edit
 * mode. copyToDevice transfers the descriptive fields into an existing Device and marks that
 * device online; the two UI states stay only on this object and never reach the Device.
 */
package com.ut.smarthome.v3.base.model;

import android.text.TextUtils;

public class RemoteDevice {
    /**
     * 设备id
     */
    private long deviceId;
    /**
     * 设备名字
     */
    private String deviceName;
    /**
     * 设备类别
     */
    private int deviceCategory;


    /**
     * 设备类型
     */
    private int deviceType;
    /**
     * 设备型号
     */
    private String deviceModel;

    /**
     * 设备区域ID
     */
    private long regionId;

    /**
     * 区域名字
     */
    private String regionName;

    /**
     * 是否收藏
     */
    private int isFavorited;

    /**
     * 设备所在楼层
     */
    private String floorName;

    /**
     * 是否被选中
     */
    private boolean isChecked;


    /**
     * 是否被处在编辑模式
     */
    private boolean isInEdited;

    /**
     * Overwrites the target Device's id, name, category, type, model, region id and name, favorite
     * state and floor name with this object's values, then always sets isOnline to 1 whatever the
     * target held before. isChecked and isInEdited are not copied. Passing null throws a
     * NullPointerException on the first setter call.
     */
    public void copyToDevice(Device device) {
        device.setDeviceId(deviceId);
        device.setDeviceName(deviceName);
        device.setDeviceCategory(deviceCategory);
        device.setDeviceType(deviceType);
        device.setDeviceModel(deviceModel);
        device.setRegionId(regionId);
        device.setRegionName(regionName);
        device.setIsFavorited(isFavorited);
        device.setFloorName(floorName);
        device.setIsOnline(1);
    }

    public int getDeviceCategory() {
        return this.deviceCategory;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public int getIsFavorited() {
        return this.isFavorited;
    }

    public long getRegionId() {
        return this.regionId;
    }

    public String getRegionName() {
        if (TextUtils.isEmpty(this.regionName)) {
        }
        return this.regionName;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isInEdited() {
        return this.isInEdited;
    }

    /**
     * Selection state lives only here and is not carried over by copyToDevice.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Edit-mode state is likewise local and is left out of copyToDevice.
     */
    public void setInEdited(boolean isInEdited) {
        this.isInEdited = isInEdited;
    }

    public void setIsFavorited(int isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
