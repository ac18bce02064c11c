/*
 * Holds one door-lock key as a plain bean: the device and lock it belongs to, its numeric key ID,
 * a key type code and a display name, each read and written through a matching getter and setter.
 * The static constants name key type codes and fixed key IDs, so callers can compare keyType and
 * keyID against them instead of raw numbers.
 */
package com.ut.smarthome.v3.base.model;

public class DoorKey {
    public static final int FINGERPRINT = 0;
    public static final int PASSWORD = 1;
    public static final int BLUETOOTH = 3;
    public static final int ICCARD = 4;

    public static final int KEY_ID_ADMIN_PASSWORD =0;
    public static final int KEY_ID_TEMPPWD_1 = 56;
    public static final int KEY_ID_BLUETOOTH_1 = 57;
    public static final int KEY_ID_TEMPPWD_2 = 300;
    public static final int KEY_ID_BLUETOOTH_2 = 301;

    public static final int TEMP_PASSWORD = 100;


    private long deviceId;
    private long keyID;
    private int keyType;
    private long lockID;
    private String name;


    public long getDeviceId() {
        return deviceId;
    }

    public long getKeyID() {
        return keyID;
    }

    public int getKeyType() {
        return keyType;
    }

    public long getLockID() {
        return lockID;
    }

    public String getName() {
        return name;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyID(long keyID) {
        this.keyID = keyID;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setLockID(long lockID) {
        this.lockID = lockID;
    }

    public void setName(String name) {
        this.name = name;
    }
}
