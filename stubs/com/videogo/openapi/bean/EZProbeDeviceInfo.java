package com.videogo.openapi.bean;

/**
 * Stand-in for EZVIZ videogo's bean.EZProbeDeviceInfo (EZVIZ open SDK, not served by any
 * registry): which Wi-Fi provisioning modes a probed camera offers (access point, smart config,
 * sound wave).
 */
public class EZProbeDeviceInfo {
    private final int supportAP;
    private final int supportWifi;
    private final int supportSoundWave;

    public EZProbeDeviceInfo(int supportAP, int supportWifi, int supportSoundWave) {
        this.supportAP = supportAP;
        this.supportWifi = supportWifi;
        this.supportSoundWave = supportSoundWave;
    }

    public int getSupportAP() {
        return supportAP;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public int getSupportSoundWave() {
        return supportSoundWave;
    }
}
