/*
 * Summarises one device category: a name, a category number, and how many devices are running out
 * of the total. Identity rests on the category number alone.
 */
package com.ut.smarthome.v3.base.model;

import java.util.Objects;

public class ConsoleDeviceCategory {
    // 设备分类名称
    private String deviceCategoryName;
    // 设备分类类型
    private int deviceCategory;
    // 正在运行的数量
    private int runningCount;
    // 设备总数量
    private int totalCount;

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public ConsoleDeviceCategory(String deviceCategoryName, int deviceCategory, int runningCount, int totalCount) {
        this.deviceCategoryName = deviceCategoryName;
        this.deviceCategory = deviceCategory;
        this.runningCount = runningCount;
        this.totalCount = totalCount;
    }

    /**
     * Only deviceCategory is compared, so two entries with different names or counts are equal;
     * hashCode matches this by hashing that same field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ConsoleDeviceCategory that = (ConsoleDeviceCategory) obj;
        return deviceCategory == that.deviceCategory;
    }

    public boolean filterCategory(int category){
        return getDeviceCategory() == category;
    }

    public String getDeviceCategoryName() {
        // A null name is replaced by "其他" and stored, so new ConsoleDeviceCategory(null, 3, 1,
        // 5).getDeviceCategoryName() returns "其他", and later calls skip the check until
        // setDeviceCategoryName(null) clears the name again.
        if (deviceCategoryName == null) {
            deviceCategoryName = "其他";
        }
        return deviceCategoryName;
    }

    public int getRunningCount() {
        return runningCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceCategory);
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public void setRunningCount(int runningCount) {
        this.runningCount = runningCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
