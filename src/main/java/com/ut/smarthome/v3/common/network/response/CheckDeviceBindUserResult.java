package com.ut.smarthome.v3.common.network.response;

/**
 * Reply of the camera bind check: bindStatus 0 is free, 1 is bound to bindUser.
 */
public class CheckDeviceBindUserResult {
    private int bindStatus;
    private String bindUser;

    public int getBindStatus() {
        return bindStatus;
    }

    public String getBindUser() {
        return bindUser;
    }
}
