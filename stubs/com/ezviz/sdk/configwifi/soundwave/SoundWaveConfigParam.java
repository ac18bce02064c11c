package com.ezviz.sdk.configwifi.soundwave;

/**
 * Stand-in for EZVIZ configwifi's SoundWaveConfigParam (EZVIZ open SDK, not served by any registry): the
 * parameters of sound-wave provisioning: the router's network and the camera.
 */
public class SoundWaveConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
}
