package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ut.smarthome.v3.base.api.ApiUrls;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for FogCloud/MXCHIP EasyLink's EasyLink (vendor jar, not on any registry), which sends
 * a network's name and password to a detector over Wi-Fi. A broadcast is reported as started (or
 * refused without a network name) through the callback, runs for the requested seconds and is then
 * over. The detector in range is the one whose code (as printed on it and scanned) the setting
 * easylink.device names: it hears the network, joins it and reports itself online to the cloud the
 * app uses (the cloud stand-in's standin/device/online); without the setting no device listens.
 */
public class EasyLink {
    public static final String DEVICE = "easylink.device";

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
        // params.password is never read in this stub, while the vendor's EasyLink sends it along
        // with the network name.
        broadcasting = true;
        String code = System.getProperty(DEVICE);
        if (code != null) {
            new Thread(() -> reportOnline(code)).start();
        }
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

    /** The detector, now on the network, tells the cloud it is online. */
    private static void reportOnline(String code) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.serverUrl + "standin/device/online").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("code=" + URLEncoder.encode(code, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
