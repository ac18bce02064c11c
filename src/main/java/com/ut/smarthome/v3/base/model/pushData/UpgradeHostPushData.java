/*
 * Reports the outcome of a host upgrade as a success flag plus the host id, via plain getters and
 * setters.
 */
package com.ut.smarthome.v3.base.model.pushData;

public class UpgradeHostPushData {
    private boolean success;
    private int hostId;


    public int getHostId() {
        return hostId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
