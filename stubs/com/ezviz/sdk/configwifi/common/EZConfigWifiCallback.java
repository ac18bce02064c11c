package com.ezviz.sdk.configwifi.common;

/**
 * Stand-in for EZVIZ configwifi's EZConfigWifiCallback (EZVIZ open SDK, not served by any
 * registry): progress and error reports of one provisioning run; does nothing by default.
 */
public abstract class EZConfigWifiCallback {

    public void onInfo(int code, String message) {
    }

    public void onError(int code, String message) {
    }
}
