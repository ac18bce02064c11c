/*
 * Pairs a device id with a message string; the constructor sets both, and setters replace them
 * without checks.
 */
package com.ut.smarthome.v3.base.model;

public class DeleteDeviceMessage {
    private long deviceId;
    private String message;

    public DeleteDeviceMessage(long deviceId, String message) {
        this.deviceId = deviceId;
        this.message = message;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getMessage() {
        return message;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
