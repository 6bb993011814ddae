/*
 * Handles JPush callbacks by logging the notification-permission check and a successful
 * registration, and by opening MainActivity when a notification is tapped. Each override calls the
 * superclass first, so the SDK's default handling still runs.
 */
package com.valrozo.csc.business.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valrozo.csc.business.view.activity.home.MainActivity;

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.d("CSCHINA", "Notification----IS--OPEN-------" + isOn);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.d("CSCHINA", "onNotifyMessageArrived-----clicked-----------" );

        Intent launchIntent = new Intent(context, MainActivity.class);
        // A receiver's context is not an Activity, and starting an activity from such a context
        // without FLAG_ACTIVITY_NEW_TASK throws an exception.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Log.d("CSCHINA", "JPush--register--success---" );
    }
}
