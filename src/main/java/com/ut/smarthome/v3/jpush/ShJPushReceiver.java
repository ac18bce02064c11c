/*
 * Handles JPush callbacks. A custom message is read as JSON, and a code of 521 whose deviceId
 * differs from this phone's MAC posts "remote_login" on the EventBus. The same text is then mapped
 * by Gson to PushData and dispatched when its bussType is set. Tapping a notification opens
 * mainFragment of the main navigation graph through a deep link. Alias results and notification
 * arrivals are only logged.
 */
package com.ut.smarthome.v3.jpush;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavDeepLinkBuilder;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.PushDispatcher;
import com.ut.smarthome.v3.base.model.pushData.PushData;
import com.ut.smarthome.v3.common.util.LogUtil;
import com.ut.smarthome.v3.common.util.MacAddressUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * JPush receiver: forces logout on remote login, hands the cloud's pushes to the PushDispatcher and
 * routes notification taps to the main screen.
 */
public class ShJPushReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtil.logEmpty("JPush ---->   onAliasOperatorResult: " + jPushMessage.toString());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);

        String message = customMessage.message;
        try {
            JSONObject jo = new JSONObject(message);
            // optInt gives 0 when "code" is missing or not numeric, and optString gives "" when
            // "deviceId" is missing, so such messages skip the remote-login branch without
            // throwing.
            int code = jo.optInt("code");
            String deviceId = jo.optString("deviceId");
            //本地mac地址
            if (code == 521 && !MacAddressUtil.getMacAddress(context).equals(deviceId)) {
                EventBus.getDefault().post("remote_login");
            }
            // The cloud's pushes (bussType, eventType, body) go to the PushDispatcher.
            PushData pushData = new Gson().fromJson(message, PushData.class);
            // Gson leaves bussType at 0 when the field is absent, so messages without it are never
            // dispatched.
            if (pushData.bussType != 0) new PushDispatcher().dispatch(pushData);

        } catch (Exception e) {
            // Any JSON or Gson parse failure ends here, and the raw message is still logged below.
            LogUtil.error(e.getMessage());
        }

        LogUtil.logEmpty("JPush ----> " + customMessage.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);

        LogUtil.logEmpty("JPush ---->   arrived: " + notificationMessage.notificationContent);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.logEmpty("JPush ---->   open: " + notificationMessage.notificationContent);
        Bundle args = new Bundle();
        // The destination receives this fixed value under the key pintent_extra_data.
        args.putInt("pintent_extra_data", 10);

        NavDeepLinkBuilder builder = new NavDeepLinkBuilder(context);
        builder.setGraph(R.xml.main_navigation);
        builder.setDestination(R.id.mainFragment);
        builder.setArguments(args);
        // NavDeepLinkBuilder builds a task stack from the graph's start down to mainFragment, and
        // sending the intent launches it.
        PendingIntent pendingIntent = builder.createPendingIntent();


        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
