/*
 * Holds a host's pushed state as four plain fields (id, name, status text and a forceLogin flag),
 * each read and written through a getter and setter that store values as given, with no checks.
 */
package com.ut.smarthome.v3.base.model.pushData;

public class HostStatePushData {
    private int hostId;
    private String name;
    private String status;
    private boolean forceLogin;

    public int getHostId() {
        return hostId;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isForceLogin() {
        return forceLogin;
    }

    public void setForceLogin(boolean forceLogin) {
        this.forceLogin = forceLogin;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
