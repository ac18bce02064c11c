/*
 * Holds an authorization record as read from a lock. The constructor fixes its id, key, time
 * window and type; the weekday text, unlock count and used count are set afterwards and stay null
 * or 0 until then. DeviceKey.setDeviceKeyAuthData copies all of them into a key.
 */
package com.ut.database.entity;

/**
 * An authorization record read from a lock: which key it limits, when and how often.
 */
public class DeviceKeyAuth {
    private int authId;
    private int keyID;
    private long startTime;
    private long endTime;
    private int authType;
    /**
     * Weekday text in the form the cloudbase subclass's setWeekList builds.
     */
    private String timeICtl;
    private int openLockCnt;
    private int openLockCntUsed;

    public DeviceKeyAuth(int authId, int keyID, long startTime, long endTime, int authType) {
        this.authId = authId;
        this.keyID = keyID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.authType = authType;
    }

    public int getAuthId() {
        return authId;
    }

    public int getKeyID() {
        return keyID;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getAuthType() {
        return authType;
    }

    public String getTimeICtl() {
        return timeICtl;
    }

    public void setTimeICtl(String timeICtl) {
        this.timeICtl = timeICtl;
    }

    public int getOpenLockCnt() {
        return openLockCnt;
    }

    public void setOpenLockCnt(int openLockCnt) {
        this.openLockCnt = openLockCnt;
    }

    public int getOpenLockCntUsed() {
        return openLockCntUsed;
    }

    public void setOpenLockCntUsed(int openLockCntUsed) {
        this.openLockCntUsed = openLockCntUsed;
    }
}
