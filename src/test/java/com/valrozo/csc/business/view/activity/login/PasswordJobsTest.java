/*
 * Covers changing a password from the main screen's drawer, the order of the change form's local
 * checks, setting a password before SMS-code login, and replies that arrive after their screen is
 * destroyed. Each flow types into real activities and reads the sent SMS code from
 * server.lastSmsCode. It proves the outcome on screen through the verification tip, toasts and
 * finishing, or by logging in afterwards with the new password. The late-reply tests install a
 * collecting RxJava error handler, hold requests, destroy the screen and only then call answer, so
 * any error from a late reply lands in a list that must stay empty.
 */
package com.valrozo.csc.business.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** J6 change the password from the drawer, J7 set a password then log in with an SMS code. */
public class PasswordJobsTest extends ApiTestCase {

    /**
     * Sets the whole text in one call, so text watchers see a single change.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the code into WidgetExaminedCode's hidden field a digit at a time, as the keyboard does. */
    private static void typeCode(GetSmsCodeActivity screen, String code) {
        // Each digit becomes the field's whole text, one call per digit, so the widget gets one
        // change per key.
        for (char digit : code.toCharArray()) {
            type(screen, R.id.et_code, String.valueOf(digit));
        }
    }

    private static String verification(ChangePwdActivity screen) {
        TextView tip = screen.findViewById(R.id.tv_pwd_verification);
        // A hidden tip reads as "", so a cleared check compares equal to the empty string.
        return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : "";
    }

    @Test
    public void passwordIsChangedFromTheDrawer() throws Exception {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Firing the drawer's nav_pwd item starts ChangePwdActivity, whose recorded intent then
        // builds the screen with the signed-in number shown.
        nav.getMenu().performIdentifierAction(R.id.nav_pwd, 0);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class,
                waitForStarted(main, ChangePwdActivity.class)).setup().get();
        assertEquals("13800000001", ((TextView) change.findViewById(R.id.tv_phone_number)).getText().toString());
        click(change.findViewById(R.id.tv_get_code));
        // The get-code link hides once tapped.
        assertEquals(View.GONE, change.findViewById(R.id.tv_get_code).getVisibility());
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        type(change, R.id.edt_code, server.lastSmsCode("13800000001"));
        type(change, R.id.edt_new_pwd, "Changed99");
        type(change, R.id.edt_pwd_again, "Changed99");
        click(change.findViewById(R.id.btn_login));
        // The pwd6 toast and finishing together mark success.
        waitForToast(change.getString(R.string.pwd6));
        assertTrue(change.isFinishing());

        // Reaching MainActivity with the new password proves the server stored it.
        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(login, R.id.edt_phone_number, "13800000001");
        type(login, R.id.edt_pwd, "Changed99");
        click(login.findViewById(R.id.btn_login));
        waitForStarted(login, MainActivity.class);
    }

    /** The checks run in order and stop at the first failure; the server has the last word. */
    @Test
    public void passwordFormChecksInOrder() {
        // Built directly with a "phone" extra, without signing in.
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class,
                new Intent().putExtra("phone", "13800000011")).setup().get();
        View button = change.findViewById(R.id.btn_login);
        // With every field empty, the code check fails first with pwd7.
        click(button);
        assertEquals(change.getString(R.string.pwd7), verification(change));
        // Typing a code hides the tip until the next submit.
        type(change, R.id.edt_code, "1234");
        assertEquals("", verification(change));
        // An empty new password comes next, with pwd4.
        click(button);
        assertEquals(change.getString(R.string.pwd4), verification(change));
        // Five characters pass the presence check but fail the length rule with pwd5.
        type(change, R.id.edt_new_pwd, "abc12");
        type(change, R.id.edt_pwd_again, "abc12");
        click(button);
        assertEquals(change.getString(R.string.pwd5), verification(change));
        // Six valid characters that differ from the confirmation give login_tiph.
        type(change, R.id.edt_new_pwd, "abc123");
        type(change, R.id.edt_pwd_again, "abc124");
        click(button);
        assertEquals(change.getString(R.string.login_tiph), verification(change));
        // Once every local check passes the request goes out. The server rejects "1234", which was
        // never sent, and the screen stays.
        type(change, R.id.edt_pwd_again, "abc123");
        click(button);
        waitForToast("验证码错误或已失效");
        assertFalse(change.isFinishing());
    }

    @Test
    public void passwordResetAnsweredAfterTheScreenIsGoneStillTakes() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        ActivityController<ChangePwdActivity> screen = Robolectric.buildActivity(ChangePwdActivity.class,
                new Intent().putExtra("phone", "13800000011")).setup();
        ChangePwdActivity reset = screen.get();
        click(reset.findViewById(R.id.tv_get_code));
        waitFor(() -> server.lastSmsCode("13800000011") != null);
        type(reset, R.id.edt_code, server.lastSmsCode("13800000011"));
        type(reset, R.id.edt_new_pwd, "newpw2024");
        type(reset, R.id.edt_pwd_again, "newpw2024");
        // Holding starts after the code has arrived, so only the reset request waits for answer.
        holdRequests();
        click(reset.findViewById(R.id.btn_login));
        screen.pause().stop().destroy();
        answer();
        assertEquals(Collections.emptyList(), crashes);

        // Logging in with the new password shows the reset took effect although its screen was
        // gone.
        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(login, R.id.edt_phone_number, "13800000011");
        type(login, R.id.edt_pwd, "newpw2024");
        click(login.findViewById(R.id.btn_login));
        // A second answer delivers the login reply before the route is awaited. This account goes
        // on to StoreAuthActivity.
        answer();
        waitForStarted(login, StoreAuthActivity.class);
    }

    @Test
    public void aWrongCodeAnsweredAfterTheScreenIsGoneIsDropped() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        ActivityController<GetSmsCodeActivity> screen = Robolectric.buildActivity(GetSmsCodeActivity.class,
                new Intent().putExtra("phone", "13800000011")).setup();
        // GetSmsCodeActivity asks for a code by itself when opened, so nothing is tapped.
        waitFor(() -> server.lastSmsCode("13800000011") != null);
        holdRequests();
        // The fourth digit makes the widget submit the wrong code, and its reply is held until
        // after destroy.
        typeCode(screen.get(), "0000".equals(server.lastSmsCode("13800000011")) ? "1111" : "0000");
        screen.pause().stop().destroy();
        answer();
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void setPasswordThenTheSmsCodeLogsIn() {
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        // Two matching eight-character passwords enable the button. Submitting finishes this
        // screen and starts GetSmsCodeActivity.
        type(set, R.id.edt_new_pwd, "abc12345");
        type(set, R.id.edt_pwd_again, "abc12345");
        assertTrue(set.findViewById(R.id.btn_login).isClickable());
        click(set.findViewById(R.id.btn_login));
        Intent intent = waitForStarted(set, GetSmsCodeActivity.class);
        assertTrue(set.isFinishing());

        // Built first so the test can see the SMS screen finish it on success.
        LoginByCodeActivity codeLogin = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        // The recorded intent is reused with a phone extra to build the SMS screen.
        GetSmsCodeActivity sms = Robolectric.buildActivity(GetSmsCodeActivity.class,
                intent.putExtra("phone", "13800000011")).setup().get();
        assertEquals("13800000011", ((TextView) sms.findViewById(R.id.tv_phone_number)).getText().toString());
        // The timer is already visible because the code is requested on open.
        assertEquals(View.VISIBLE, sms.findViewById(R.id.layout_timer).getVisibility());
        waitFor(() -> server.lastSmsCode("13800000011") != null);
        // No button is pressed: the last digit submits.
        typeCode(sms, server.lastSmsCode("13800000011"));
        waitFor(sms::isFinishing);
        // Login saves the phone and a non-empty refreshToken.
        assertEquals("13800000011", PreferenceUtils.getPrefString("phone", ""));
        assertFalse(PreferenceUtils.getPrefString("refreshToken", "").isEmpty());
        assertTrue(codeLogin.isFinishing());
    }

    @Test
    public void setPasswordChecksAndAWrongSmsCode() {
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        View button = set.findViewById(R.id.btn_login);
        // Typing the confirmation before the new password toasts login_tip9.
        type(set, R.id.edt_pwd_again, "abc123");
        assertEquals(set.getString(R.string.login_tip9), ShadowToast.getTextOfLatestToast());
        type(set, R.id.edt_new_pwd, "abc123");
        // Mismatched passwords toast login_tiph and leave the button off.
        type(set, R.id.edt_pwd_again, "abc124");
        assertEquals(set.getString(R.string.login_tiph), ShadowToast.getTextOfLatestToast());
        assertFalse(button.isClickable());
        // Matching five-character passwords keep the button off, and a click does not finish the
        // screen.
        type(set, R.id.edt_new_pwd, "abc12");
        type(set, R.id.edt_pwd_again, "abc12");
        assertFalse(button.isClickable());
        click(button);
        assertFalse(set.isFinishing());

        GetSmsCodeActivity sms = Robolectric.buildActivity(GetSmsCodeActivity.class,
                new Intent().putExtra("phone", "13800000011")).setup().get();
        waitFor(() -> server.lastSmsCode("13800000011") != null);
        // A wrong code toasts login_error_tip3 and keeps the screen open.
        typeCode(sms, "0000".equals(server.lastSmsCode("13800000011")) ? "1111" : "0000");
        waitForToast(sms.getString(R.string.login_error_tip3));
        assertFalse(sms.isFinishing());
    }
}
