package io.fogcloud.sdk.easylink.helper;

/**
 * Stand-in for FogCloud/MXCHIP EasyLink's EasyLinkParams (vendor jar, not on any registry): the
 * network a device should join and how many seconds to keep sending it.
 */
public class EasyLinkParams {
    public String ssid;
    public String password;
    public int runSecond;
}
