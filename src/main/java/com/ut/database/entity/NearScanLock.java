/*
 * Carries the cloud's reply for one nearby lock, with every field read-only except bindStatus.
 */
package com.ut.database.entity;

/**
 * A lock found nearby, as the cloud describes it by its mac (api/lock/getLockInfo).
 */
public class NearScanLock {
    private long id;
    private String mac;
    private String name;
    private int type;
    private int appType;
    private int bindStatus;

    public long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getAppType() {
        return appType;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    /**
     * The only setter, so bind status is the one field a screen can update in place after the
     * reply arrives.
     */
    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }
}
