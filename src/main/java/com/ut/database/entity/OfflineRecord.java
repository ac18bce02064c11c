/*
 * Holds one lock operation as plain fields, each with a getter and a setter, so a record can be
 * filled step by step and read back field by field. Ids are longs except lockInnerId, which is
 * text. Coordinates and versions are strings, and createTime is a long. The type fields are ints
 * whose meaning this class leaves to its callers.
 */
package com.ut.database.entity;

/**
 * An operation log entry kept while it waits to be uploaded (table OfflineRecord).
 */
public class OfflineRecord {
    private long id;
    private long lockId;
    private long keyId;
    private int type;
    /**
     * EnumCollection.OpenLockType lists by ordinal how an operation record opened the lock: 0 and
     * 1 for Bluetooth, 2 to 5 for the key kinds.
     */
    private int openLockType;
    private int electric;
    private long createTime;
    private int openFailType;
    private int lineType;
    /**
     * Coordinates kept as strings, like LockKey's latitude and longitude.
     */
    private String longitude;
    private String latitude;
    private String mobileSysVersion;
    private String appVersion;
    /**
     * Text, unlike lockInnerUserRelId next to it, which is a long.
     */
    private String lockInnerId;
    private long lockInnerUserRelId;
    private String lockInnerName;
    private long cardOpenUserId;

    /**
     * Every number starts at 0 and every string at null until its setter runs, so an id that was
     * never set cannot be told from a real 0.
     */
    public OfflineRecord() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLockId() {
        return lockId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpenLockType() {
        return openLockType;
    }

    public void setOpenLockType(int openLockType) {
        this.openLockType = openLockType;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOpenFailType() {
        return openFailType;
    }

    public void setOpenFailType(int openFailType) {
        this.openFailType = openFailType;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMobileSysVersion() {
        return mobileSysVersion;
    }

    public void setMobileSysVersion(String mobileSysVersion) {
        this.mobileSysVersion = mobileSysVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getLockInnerId() {
        return lockInnerId;
    }

    public void setLockInnerId(String lockInnerId) {
        this.lockInnerId = lockInnerId;
    }

    public long getLockInnerUserRelId() {
        return lockInnerUserRelId;
    }

    public void setLockInnerUserRelId(long lockInnerUserRelId) {
        this.lockInnerUserRelId = lockInnerUserRelId;
    }

    public String getLockInnerName() {
        return lockInnerName;
    }

    public void setLockInnerName(String lockInnerName) {
        this.lockInnerName = lockInnerName;
    }

    public long getCardOpenUserId() {
        return cardOpenUserId;
    }

    public void setCardOpenUserId(long cardOpenUserId) {
        this.cardOpenUserId = cardOpenUserId;
    }

}
