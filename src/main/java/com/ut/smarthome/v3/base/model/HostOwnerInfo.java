package com.ut.smarthome.v3.base.model;

/**
 * Host ownership record; isOwner is an int flag rather than a boolean, so callers compare it to a
 * number.
 */
public class HostOwnerInfo {
    private long hostId;
    private int isOwner;
    private String mac;

    public long getHostId() {
        return hostId;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public String getMac() {
        return mac;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
