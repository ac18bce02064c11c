package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

/**
 * Stand-in for FogCloud/MXCHIP EasyLink's EasyLink (vendor jar, not on any registry), which sends
 * a network's name and password to a detector over Wi-Fi. No device listens here: a broadcast is
 * reported as started (or refused without a network name) through the callback, runs for the
 * requested seconds and is then over; whether a device came online is the cloud's to tell.
 */
public class EasyLink {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endOfBroadcast = () -> broadcasting = false;
    private boolean broadcasting;

    public EasyLink(Context context) {
    }

    public void startEasyLink(EasyLinkParams params, EasyLinkCallBack callBack) {
        if (params == null || TextUtils.isEmpty(params.ssid)) {
            handler.post(() -> callBack.onFailure(-1, "no network name"));
            return;
        }
        broadcasting = true;
        handler.removeCallbacks(endOfBroadcast);
        handler.postDelayed(endOfBroadcast, params.runSecond * 1000L);
        handler.post(() -> callBack.onSuccess(0, "easylink started"));
    }

    public void stopEasyLink(EasyLinkCallBack callBack) {
        handler.removeCallbacks(endOfBroadcast);
        boolean wasBroadcasting = broadcasting;
        broadcasting = false;
        handler.post(() -> callBack.onSuccess(0, wasBroadcasting ? "easylink stopped" : "easylink not running"));
    }
}
