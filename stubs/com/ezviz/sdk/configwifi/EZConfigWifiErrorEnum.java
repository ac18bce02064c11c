package com.ezviz.sdk.configwifi;

/**
 * Stand-in for EZVIZ configwifi's EZConfigWifiErrorEnum (EZVIZ open SDK, not served by any
 * registry): the Wi-Fi provisioning errors the app tells apart, each with its code.
 */
public enum EZConfigWifiErrorEnum {
    NOT_FIND_DEVICE_HOTSPOT(15001),
    PHONE_NOT_CONNECTED_TO_TARGET_WIFI(15002);

    public final int code;

    EZConfigWifiErrorEnum(int code) {
        this.code = code;
    }
}
