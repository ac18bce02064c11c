package io.fogcloud.sdk.easylink.helper;

/**
 * Stand-in for FogCloud/MXCHIP EasyLink's EasyLinkCallBack (vendor jar, not on any registry): the
 * outcome of starting or stopping a broadcast.
 */
public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
