/*
 * No JPush server is reached: init only drops a bound alias, and the alias calls ignore the
 * sequence and never report back through onAliasOperatorResult, as the SDK does.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;
import standin.push.PushService;

/**
 * Stand-in for JPush's JPushInterface (JPush Android SDK, not served by any registry). Setting the
 * alias binds it at the push service stand-in (standin.push.PushService); a custom message pushed
 * to the alias is handed on the main thread to the app's receivers of the manifest that extend
 * JPushMessageReceiver. Deleting the alias unbinds it; init starts a phone without one.
 */
public class JPushInterface {
    /** The Intent extra that carries a custom message's text to the receiver. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static PushService.Phone phone;

    public static void init(Context context) {
        if (phone != null) {
            PushService.unbind(phone);
            phone = null;
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Context app = context.getApplicationContext();
        if (phone != null) {
            PushService.unbind(phone);
        }
        PushService.Phone bound = message -> new Handler(Looper.getMainLooper()).post(() -> deliver(app, message));
        phone = bound;
        PushService.bind(alias, bound);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (phone != null) {
            PushService.unbind(phone);
        }
    }

    private static void deliver(Context app, String message) {
        try {
            ActivityInfo[] receivers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            if (receivers == null) {
                return;
            }
            for (ActivityInfo info : receivers) {
                Class<?> type = Class.forName(info.name);
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    ((JPushMessageReceiver) type.getDeclaredConstructor().newInstance())
                            .onReceive(app, new Intent().setClassName(app, info.name).putExtra(EXTRA_MESSAGE, message));
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("push receiver not reachable", e);
        }
    }
}
