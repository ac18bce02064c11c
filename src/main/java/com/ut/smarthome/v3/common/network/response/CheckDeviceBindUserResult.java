/*
 * Read-only holder for the bind check reply; with no setters or constructor, its fields can only
 * be filled by reflection, and otherwise they stay 0 or null.
 */
package com.ut.smarthome.v3.common.network.response;

/**
 * Reply of the camera bind check: bindStatus 0 is free, 1 is bound to bindUser (of home
 * orgName).
 */
public class CheckDeviceBindUserResult {
    private int bindStatus;
    private String bindUser;
    private String orgName;

    public int getBindStatus() {
        return bindStatus;
    }

    public String getBindUser() {
        return bindUser;
    }

    public String getOrgName() {
        return orgName;
    }
}
