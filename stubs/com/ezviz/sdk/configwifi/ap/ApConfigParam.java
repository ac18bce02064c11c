package com.ezviz.sdk.configwifi.ap;

/**
 * Stand-in for EZVIZ configwifi's ApConfigParam (EZVIZ open SDK, not served by any registry): the
 * parameters of access-point provisioning: the router's network, the camera and its hotspot.
 */
public class ApConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
    public String deviceVerifyCode;
    public String deviceHotspotSsid;
    public String deviceHotspotPwd;
    public boolean autoConnect;
}
