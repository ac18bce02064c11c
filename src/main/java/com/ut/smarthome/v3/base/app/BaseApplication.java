/*
 * Keeps the running Application in a static field for code that has no Context. Also keeps a
 * background thread for short tasks, started when the class loads, and offers a check for a
 * Chinese-language locale in China.
 */
package com.ut.smarthome.v3.base.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.LocaleList;
import android.os.Looper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Application whose instance backs getAppContext(); that returns null until onCreate has run.
 */
public class BaseApplication extends Application {
    /**
     * Set only in onCreate; the app class reads it directly through getInstance and showToast.
     */
    protected static BaseApplication appInstance;

    /**
     * Started once in the static block when the class loads, so its looper is ready for the whole
     * life of the process.
     */
    protected static final HandlerThread shortTaskThread = new HandlerThread("Short-Task-Worker-Thread");
    static {
        shortTaskThread.start();
        new Handler(shortTaskThread.getLooper());
        new Handler(Looper.getMainLooper());
        new HandlerThread("short worker thread");
        EventBus.getDefault();
    }

    public static Context getAppContext() {
        return appInstance;
    }

    public static boolean isChineseLocale(){
        Locale local;
        // LocaleList exists only from API 24; older systems fall back to the single default
        // locale. Example: zh_CN gives true, while zh_TW and en_CN give false.
        if (Build.VERSION.SDK_INT >= 24)
            local = LocaleList.getDefault().get(0);
        else
            local = Locale.getDefault();

        // True only for a Chinese language with the CN country code, taken from the first locale
        // in the list on API 24 and newer.
        return local.getLanguage().contains("zh") && local.getCountry().contains("CN");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }
}
