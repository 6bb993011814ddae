// Stand-in for JPush's Android SDK (cn.jpush.android), written for this app. There is no push
// server behind it: init makes a random registration id once and keeps it in the app's
// SharedPreferences (PREFS_NAME), then tells the app's JPushMessageReceiver about the registration
// and whether notifications are on, by broadcast. setAliasAndTags records the alias and tags in
// the same preferences and answers through the callback on the main thread, with code 0 unless a
// failure code was queued with queueSetAliasAndTagsResults.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    /** SharedPreferences file that holds the registration id, alias and tags. */
    public static final String PREFS_NAME = "jpush_stand_in";
    public static final String KEY_REGISTRATION_ID = "registration_id";
    public static final String KEY_ALIAS = "alias";
    public static final String KEY_TAGS = "tags";

    /** Result codes the next setAliasAndTags calls answer with, one per call; empty means 0. */
    private static final ArrayDeque<Integer> queuedResults = new ArrayDeque<>();

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, "");
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }

        Intent register = event(context, JPushMessageReceiver.EVENT_REGISTER);
        register.putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(register);

        Intent check = event(context, JPushMessageReceiver.EVENT_NOTIFICATION_SETTINGS_CHECK);
        check.putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_ON,
                NotificationManagerCompat.from(context).areNotificationsEnabled());
        check.putExtra(JPushMessageReceiver.EXTRA_SOURCE, JPushMessageReceiver.SOURCE_INIT);
        context.sendBroadcast(check);
    }

    /** The id init made, or "" before the first init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** Records alias and tags when the answer is 0; answers on the main thread either way. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       TagAliasCallback callback) {
        Integer queued;
        synchronized (queuedResults) {
            queued = queuedResults.poll();
        }
        int code = queued == null ? 0 : queued;
        if (code == 0) {
            prefs(context).edit()
                    .putString(KEY_ALIAS, alias)
                    .putStringSet(KEY_TAGS, tags == null ? null : new HashSet<>(tags))
                    .apply();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, alias, tags));
        }
    }

    /**
     * Makes the next setAliasAndTags calls answer these codes in order (e.g. 6002 for a
     * time-out), one per call; once they are used up, calls answer 0 again.
     */
    public static void queueSetAliasAndTagsResults(int... codes) {
        synchronized (queuedResults) {
            for (int code : codes) {
                queuedResults.add(code);
            }
        }
    }

    /**
     * A broadcast of one event for the app's receiver, which the manifest registers for
     * ACTION_RECEIVE_MESSAGE with the app's package as category.
     */
    private static Intent event(Context context, String event) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_EVENT, event);
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
