package com.ezviz.sdk.configwifi;

/**
 * Stand-in for EZVIZ configwifi's EZConfigWifiInfoEnum (EZVIZ open SDK, not served by any
 * registry): the provisioning progress steps the app waits for, each with its code.
 */
public enum EZConfigWifiInfoEnum {
    CONNECTING_SENT_CONFIGURATION_TO_DEVICE(16001),
    CONNECTED_TO_WIFI(16002);

    public final int code;

    EZConfigWifiInfoEnum(int code) {
        this.code = code;
    }
}
