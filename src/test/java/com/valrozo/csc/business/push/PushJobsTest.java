/*
 * Checks push setup through JPushInterface, reading the results from the "CSCHINA" log tag and
 * from shared preferences. The first test follows registration, then a password login that opens
 * the main screen and sets the alias, then an opened-notification broadcast. The other tests call
 * PushUtil.registerJPushAliasTag directly after signIn, and queue setAliasAndTags result codes to
 * see when the alias is skipped, retried or stored.
 */
package com.valrozo.csc.business.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.activity.login.LoginByPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushJobsTest extends ApiTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("CSCHINA").stream().anyMatch(log -> log.msg.equals(message));
    }

    /** How many times PushUtil's callback logged an answer to setAliasAndTags. */
    private static long aliasAnswers() {
        // Each callback answer, whether it succeeded or failed, is logged with this prefix, so the
        // count equals the number of tries made.
        return ShadowLog.getLogsForTag("CSCHINA").stream()
                .filter(log -> log.msg.startsWith("jpuash set alias:")).count();
    }

    private String standInAlias() {
        // The alias as JPushInterface keeps it in its own preferences; this returns "" when
        // nothing has been stored.
        return app.getSharedPreferences(JPushInterface.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(JPushInterface.KEY_ALIAS, "");
    }

    @Test
    public void startRegistersLoginSetsTheAliasAndAnOpenedNotificationOpensMain() {
        String registrationId = JPushInterface.getRegistrationID(app);
        assertFalse(registrationId.isEmpty());
        assertTrue(logged("jpuash RegistrationID:" + registrationId));
        // The registration success is delivered through the main looper, so the looper is idled
        // before that log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("JPush--register--success---"));

        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        Intent main = waitForStarted(login, MainActivity.class);
        open(MainActivity.class, main);
        // The alias is set asynchronously after the main screen opens, so the test polls until the
        // preference holds "u1".
        waitFor(() -> "u1".equals(PreferenceUtils.getPrefString("aliasJpush", "")));
        assertEquals("u1", standInAlias());

        // The package category and target, plus the opened-notification event, make the receiver
        // treat this broadcast as a tapped notification.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The start comes from outside any activity, so it needs a new task.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aliasAlreadySetIsNotSetAgain() throws Exception {
        signIn("13800000001");
        PreferenceUtils.setPrefString("aliasJpush", "u1");
        PushUtil.registerJPushAliasTag();
        shadowOf(Looper.getMainLooper()).idle();
        // Because the preference already holds "u1", setAliasAndTags is never called: no answer is
        // logged, and the stored alias stays empty.
        assertEquals(0, aliasAnswers());
        assertEquals("", standInAlias());
    }

    @Test
    public void failedSetIsRetriedFiveTimesThenLeftForTheNextCall() throws Exception {
        signIn("13800000001");

        // Five failures of either kind, then a success: the sixth try stores the alias.
        JPushInterface.queueSetAliasAndTagsResults(6002, 6001, 6002, 6002, 6002);
        PushUtil.registerJPushAliasTag();
        waitFor(() -> "u1".equals(PreferenceUtils.getPrefString("aliasJpush", "")));
        // Five failures and then one success give six answers, and the log still records the 6001
        // code together with the alias.
        assertEquals(6, aliasAnswers());
        assertTrue(logged("jpuash set alias:6001:u1"));

        // Six failures use up the retries: nothing is stored, and the next call tries again.
        PreferenceUtils.setPrefString("aliasJpush", "");
        JPushInterface.queueSetAliasAndTagsResults(6002, 6002, 6002, 6002, 6002, 6002);
        PushUtil.registerJPushAliasTag();
        // Six more failed answers on top of the first round's six make twelve, and the retries end
        // without storing anything.
        waitFor(() -> aliasAnswers() == 12);
        assertEquals("", PreferenceUtils.getPrefString("aliasJpush", ""));
        PushUtil.registerJPushAliasTag();
        waitFor(() -> "u1".equals(PreferenceUtils.getPrefString("aliasJpush", "")));
        // With no queued results left, the next call succeeds on its first try and adds exactly
        // one answer.
        assertEquals(13, aliasAnswers());
    }
}
