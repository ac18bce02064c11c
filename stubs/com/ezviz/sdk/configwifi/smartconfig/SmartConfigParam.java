package com.ezviz.sdk.configwifi.smartconfig;

/**
 * Stand-in for EZVIZ configwifi's SmartConfigParam (EZVIZ open SDK, not served by any registry): the
 * parameters of smart-config provisioning: the router's network and the camera.
 */
public class SmartConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
}
