package com.ezviz.sdk.configwifi;

import standin.ezviz.CameraCloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ezviz.sdk.configwifi.ap.ApConfigParam;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ezviz.sdk.configwifi.smartconfig.SmartConfigParam;
import com.ezviz.sdk.configwifi.soundwave.SoundWaveConfigParam;

/**
 * Stand-in for EZVIZ configwifi's EZWiFiConfigManager (EZVIZ open SDK, not served by any
 * registry), which hands the router's network name and password to a camera over its hotspot,
 * smart config or sound waves. The cameras are those of standin.ezviz.CameraCloud: a run for a
 * camera that takes its network by that mode reports through the registered callback that the
 * configuration was sent to the device and then that the device joined the Wi-Fi (it is then
 * online), one step every half second on the main thread, until the matching stop call ends the
 * run; a camera that does not take that mode, or is not there, never answers. Over its hotspot
 * (AP) the camera gets the configuration itself when it is sent, so it joins the Wi-Fi then,
 * whether or not the run goes on.
 */
public class EZWiFiConfigManager {

    private static final long STEP_MS = 500;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Object AP = new Object();
    private static final Object SMART = new Object();
    private static final Object SOUND_WAVE = new Object();

    public static void startAPConfig(Context context, ApConfigParam param, EZConfigWifiCallback callback) {
        run(AP, CameraCloud.AP, param.deviceSerial, param.routerWifiSsid, callback);
    }

    public static void startSmartConfig(Context context, SmartConfigParam param, EZConfigWifiCallback callback) {
        run(SMART, CameraCloud.SMART_CONFIG, param.deviceSerial, param.routerWifiSsid, callback);
    }

    public static void startSoundWaveConfig(Context context, SoundWaveConfigParam param, EZConfigWifiCallback callback) {
        run(SOUND_WAVE, CameraCloud.SOUND_WAVE, param.deviceSerial, param.routerWifiSsid, callback);
    }

    public static void stopAPConfig() {
        handler.removeCallbacksAndMessages(AP);
    }

    public static void stopSmartConfig() {
        handler.removeCallbacksAndMessages(SMART);
    }

    public static void stopSoundWaveConfig() {
        handler.removeCallbacksAndMessages(SOUND_WAVE);
    }

    /**
     * Only the serial and the network name are used. The context and the router password are
     * ignored in this stub, and onError is never called, whereas the EZVIZ SDK sends the password
     * to the camera.
     */
    private static void run(Object mode, String modeName, String deviceSerial, String routerSsid, EZConfigWifiCallback callback) {
        handler.removeCallbacksAndMessages(mode);
        if (!CameraCloud.supports(deviceSerial, modeName)) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        EZConfigWifiInfoEnum[] steps = {EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE,
                EZConfigWifiInfoEnum.CONNECTED_TO_WIFI};
        for (int i = 0; i < steps.length; i++) {
            EZConfigWifiInfoEnum step = steps[i];
            handler.postAtTime(() -> {
                if (step == EZConfigWifiInfoEnum.CONNECTED_TO_WIFI
                        || (mode == AP && step == EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE)) {
                    CameraCloud.joined(deviceSerial, routerSsid);
                }
                callback.onInfo(step.code, step.name());
            }, mode, now + STEP_MS * (i + 1));
        }
    }
}
