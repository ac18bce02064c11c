/*
 * Only custom messages are dispatched; unlike the SDK, this stub never calls the notification or
 * alias-result callbacks.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's JPushMessageReceiver (JPush Android SDK, not served by any registry): the
 * base class whose callbacks the app's receiver overrides. A custom message that the push service
 * stand-in delivers (JPushInterface) arrives in onReceive and goes to onMessage; the callbacks do
 * nothing by default.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (message != null) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.message = message;
            onMessage(context, customMessage);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
