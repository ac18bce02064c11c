/*
 * Holds one temporary key record: ids of its author, device, node and node product, and a name,
 * type and value. It also has a validity window given as start and end dates and times, a weekday
 * field, an opening-count limit with a used count, enable and valid flags, and creation and update
 * times. Every setter stores what it is given. Nothing here parses the dates, compares the counts
 * or combines the two flags, so no such check happens when fields are set.
 */
package com.ut.smarthome.v3.base.model;

public class TempKey {
    /**
     * authorID : 0
     * createTime : 0
     * deviceID : 0
     * enable : 0
     * endDate : string
     * endTime : string
     * id : 0
     * keyName : string
     * keyType : 0
     * keyValue : string
     * nodeID : 0
     * nodeProductID : 0
     * openLockCnt : 0
     * receiveEntity : string
     * startDate : string
     * startTime : string
     * updateTime : 0
     * usedOpenLockCnt : 0
     * valid : true
     * weekDay : 0
     */

    private long authorID;
    private long createTime;
    private long deviceID;
    /**
     * Enable state as an int, stored separately from the boolean valid; setting one never changes
     * the other.
     */
    private int enable;
    /**
     * End date and time are kept as raw text with no format check; an empty or malformed string is
     * stored as is.
     */
    private String endDate;
    private String endTime;
    private long id;
    private String keyName;
    /**
     * Type code as a long; no range of allowed values is enforced.
     */
    private long keyType;
    /**
     * Key value text, returned exactly as set.
     */
    private String keyValue;
    private long nodeID;
    private long nodeProductID;
    /**
     * The opening limit and usedOpenLockCnt are independent longs. Nothing stops the used count
     * from passing the limit, and no remaining count is computed here.
     */
    private long openLockCnt;
    private String receiveEntity;
    /**
     * Start date and time follow the same raw-text rule as the end fields.
     */
    private String startDate;
    private String startTime;
    private long updateTime;
    private long usedOpenLockCnt;
    /**
     * Boolean read through isValid rather than a get prefix.
     */
    private boolean valid;
    /**
     * Weekday value kept as a plain long with no decoding in this class.
     */
    private long weekDay;

    public long getAuthorID() {
        return authorID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public int getEnable() {
        return enable;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }

    public long getKeyType() {
        return keyType;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public long getNodeID() {
        return nodeID;
    }

    public long getNodeProductID() {
        return nodeProductID;
    }

    public long getOpenLockCnt() {
        return openLockCnt;
    }

    public String getReceiveEntity() {
        return receiveEntity;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUsedOpenLockCnt() {
        return usedOpenLockCnt;
    }

    public long getWeekDay() {
        return weekDay;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAuthorID(long authorID) {
        this.authorID = authorID;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyType(long keyType) {
        this.keyType = keyType;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setNodeID(long nodeID) {
        this.nodeID = nodeID;
    }

    public void setNodeProductID(long nodeProductID) {
        this.nodeProductID = nodeProductID;
    }

    public void setOpenLockCnt(long openLockCnt) {
        this.openLockCnt = openLockCnt;
    }

    public void setReceiveEntity(String receiveEntity) {
        this.receiveEntity = receiveEntity;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsedOpenLockCnt(long usedOpenLockCnt) {
        this.usedOpenLockCnt = usedOpenLockCnt;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setWeekDay(long weekDay) {
        this.weekDay = weekDay;
    }
}
