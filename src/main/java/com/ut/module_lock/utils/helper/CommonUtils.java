/*
 * Stateless Android helpers for unit conversion, app and device descriptions, date formatting,
 * keyboard and location checks, input validation, screen wake locks and window dimming. Each
 * method works only on its arguments and on system services fetched from the given Context, so the
 * methods can be called in any order. The wake lock pair expects the caller to keep the lock
 * returned by acquireWakeLock and later pass it to releaseWakeLock.
 */
package com.ut.module_lock.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        // Stays empty if the package lookup throws NameNotFoundException.
        String versionName = "";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getDeviceModel() {
        return Build.BRAND
                + " " + Build.MODEL
                + "," + "Android "
                + Build.VERSION.RELEASE;
    }

    // 格式化时间格式 -> y/m/d
    public static String formatDate(long timeDate) {
        // Uses the device's default locale and time zone, so the same millisecond value can show a
        // different day on another device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        Date date = new Date(timeDate);
        return format.format(date);
    }

    // 键盘隐藏
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 定位服务是否开启
    public static boolean isLocationEnabled(Context context) {
        // A null context is treated as location enabled.
        if (context == null) {
            return true;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean netWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS provider or the network provider being on counts as enabled.
        return gpsEnabled || netWorkEnabled;
    }

    // 判断字符串中是否有非数字或者英文字母
    public static boolean isAlphanumeric(String str) {
        if (str.contains(" ")) {
            return false;
        }
        // Besides ASCII letters and digits, the pattern also accepts the Chinese character range
        // it names. An empty string fails because + needs at least one character. A null str
        // throws at the contains call above.
        return str.matches("^[a-z0-9A-Z\\u4e00-\\u9fa5]+$");
    }

    //获取并持有唤醒锁
    public static PowerManager.WakeLock acquireWakeLock(Context context, PowerManager.WakeLock wakeLock) {
        // A new lock is created and acquired only when none is passed in. A lock that is passed in
        // is returned untouched, even if it is no longer held. Reference counting is off, so one
        // release frees it.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, context.getClass().getCanonicalName());
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }
        return wakeLock;
    }

    //释放WAKE
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        // The isHeld check skips releasing a lock that was never acquired or has already been
        // released.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setWindowAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only an alpha of exactly 1 clears the dim-behind flag; any other value, such as 0.5,
        // turns dimming on.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
