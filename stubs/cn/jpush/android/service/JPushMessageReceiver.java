// Stand-in for JPush's Android SDK (cn.jpush.android), written for this app: the receiver the app
// subclasses. JPushInterface (and a test) sends it broadcasts with action ACTION_RECEIVE_MESSAGE,
// the app's package as category and package, and EXTRA_EVENT naming the event; onReceive turns
// each into the matching callback. The callbacks do nothing here; the app overrides them.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    /** The action the app's receiver is registered for in its manifest. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /** String extra: which event the broadcast carries, one of the EVENT_ values. */
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    /** The user opened a notification: onNotifyMessageOpened. */
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    /** A registration id was made: onRegister, with EXTRA_REGISTRATION_ID. */
    public static final String EVENT_REGISTER = "register";
    /** Whether notifications are on: onNotificationSettingsCheck, with EXTRA_NOTIFICATION_ON and EXTRA_SOURCE. */
    public static final String EVENT_NOTIFICATION_SETTINGS_CHECK = "notification_settings_check";

    /** String extra of EVENT_REGISTER. */
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** Boolean extra of EVENT_NOTIFICATION_SETTINGS_CHECK: notifications are on. */
    public static final String EXTRA_NOTIFICATION_ON = "cn.jpush.android.NOTIFICATION_ON";
    /** Int extra of EVENT_NOTIFICATION_SETTINGS_CHECK: what made the check, e.g. SOURCE_INIT. */
    public static final String EXTRA_SOURCE = "cn.jpush.android.SOURCE";
    /** Source of the check JPushInterface.init makes. */
    public static final int SOURCE_INIT = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_NOTIFICATION_OPENED.equals(event)) {
            onNotifyMessageOpened(context, new NotificationMessage());
        } else if (EVENT_REGISTER.equals(event)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (EVENT_NOTIFICATION_SETTINGS_CHECK.equals(event)) {
            onNotificationSettingsCheck(context, intent.getBooleanExtra(EXTRA_NOTIFICATION_ON, false),
                    intent.getIntExtra(EXTRA_SOURCE, SOURCE_INIT));
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
