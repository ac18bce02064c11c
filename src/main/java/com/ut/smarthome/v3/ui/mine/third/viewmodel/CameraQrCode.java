/*
 * Holds the values parsed from a camera's QR code and the flags filled in during network setup.
 * The constructor stores the five scanned values and derives the hotspot name and password from
 * the serial and the verify code. Every other field keeps its Java default (0 or false) until a
 * caller sets it.
 */
package com.ut.smarthome.v3.ui.mine.third.viewmodel;

import java.io.Serializable;

/**
 * What a camera's QR code holds (the raw text, vendor, serial, verify code, model) and what the
 * network configuration learns about the camera. The camera's hotspot is named after its serial
 * and protected by its verify code, both prefixed "EZVIZ_".
 */
public class CameraQrCode implements Serializable {
    public String deviceKey;
    public String vendorCode;
    public String deviceSerial;
    public String verifyCode;
    public String deviceType;
    public String hotspotSsid;
    public String hotspotPassword;
    /** 0 AP, 1 smart config, 2 sound wave, 10 none supported. */
    public int configMode;
    public boolean modeDetected;
    public boolean probeSuccess;
    public boolean bound;
    public boolean online;
    public boolean needReset;
    public boolean supportWifi;

    public CameraQrCode(String deviceKey, String vendorCode, String deviceSerial, String verifyCode, String deviceType) {
        this.deviceKey = deviceKey;
        this.vendorCode = vendorCode;
        this.deviceSerial = deviceSerial;
        this.verifyCode = verifyCode;
        this.deviceType = deviceType;
        // String concatenation turns a null serial or verify code into the text null. A null
        // serial therefore gives the SSID EZVIZ_null instead of throwing.
        this.hotspotSsid = "EZVIZ_" + deviceSerial;
        this.hotspotPassword = "EZVIZ_" + verifyCode;
    }
}
