/*
 * OkHttp interceptor that adds a persistent session token and a fixed set of headers to every
 * request passing through it. On each call it reads the token from UserInfoPrefs. When no token is
 * stored yet, it generates a random UUID, saves it and uses it, so later requests and later runs
 * send the same value.
 */
package com.ut.smarthome.v3.base.api;

import android.text.TextUtils;

import com.ut.smarthome.v3.base.app.BaseApplication;
import com.ut.smarthome.v3.common.util.UserInfoPrefs;

import java.io.IOException;
import java.util.UUID;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionHeaderInterceptor implements Interceptor {

    private static String sessionUuid = "";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        UserInfoPrefs config = UserInfoPrefs.getInstance(BaseApplication.getAppContext());
        String uuid = config.getString("session_uuid");
        // Create and persist a session token on first use
        if(TextUtils.isEmpty(uuid)) {
            sessionUuid = UUID.randomUUID().toString();
            config.putString("session_uuid", sessionUuid);
            uuid = sessionUuid;
        }
        // FORCE_NETWORK makes every request skip the HTTP cache. header() replaces any header of
        // the same name already on the request. Accept-Language is "zh_CN" or "en_US", depending
        // on BaseApplication.isChineseLocale() at the time of the call.
        Request newRequest = chain.request()
                .newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("mobile_session_flag", "true")
                .header("session_token", uuid)
                .header("version", "3")
                .header("Accept-Language", BaseApplication.isChineseLocale() ? "zh_CN" : "en_US")
                .build();
        return chain.proceed(newRequest);
    }
}
