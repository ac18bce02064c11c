/*
 * Keeps a device id normalised by Logger.formatMac and a state where 1 means updating and 0 idle,
 * which starts at idle.
 */
package com.ut.module_lock.utils.updateUtil;

import com.ut.unilink.util.Logger;

public class UpdateSession {
    private String deviceId;
    private int state = 0;

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean isUpdating() {
        return this.state == 1;
    }

    public void startUpdating() {
        this.state = 1;
    }

    public void stopUpdating() {
        this.state = 0;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = Logger.formatMac(deviceId);
    }
}
