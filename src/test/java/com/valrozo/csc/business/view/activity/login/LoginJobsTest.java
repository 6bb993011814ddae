/*
 * Exercises SMS-code login on real activities under Robolectric, with the server from ApiTestCase
 * sending and checking codes. Each test drives views through click and setText, reads the sent
 * code back with server.lastSmsCode, and judges the outcome by the next started intent, toasts,
 * finishing flags and saved preferences. Robolectric only records a started intent, so each
 * follow-on screen is built by hand from the intent that waitForStarted returns. The late-reply
 * test holds requests before the login click and answers them only after the screen is destroyed.
 * The last test checks the phone and password rules directly.
 */
package com.valrozo.csc.business.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.store.StoreAuthingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** J3: logging in with a phone and an SMS code. */
public class LoginJobsTest extends ApiTestCase {

    @Test
    public void codeLoginRoutesByTheStoreStateAndClosesBothLoginScreens() {
        // The password screen is kept so the test can later see that it, too, finishes when code
        // login succeeds.
        LoginByPwdActivity pwdLogin = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        click(pwdLogin.findViewById(R.id.tv_login_code));
        // The code screen is built from the intent the code-login link recorded, so any extras the
        // link set reach it.
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class,
                waitForStarted(pwdLogin, LoginByCodeActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText("13800000012");
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // Asking for a code starts the countdown: the timer shows, the link reads login_tipy and
        // stops being clickable, so no second code can be asked for meanwhile.
        click(getCode);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_timer).getVisibility());
        assertEquals(login.getString(R.string.login_tipy), getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // The code is sent asynchronously; polling until the server has one for this number keeps
        // a null out of the code field.
        waitFor(() -> server.lastSmsCode("13800000012") != null);

        ((EditText) login.findViewById(R.id.edt_code)).setText(server.lastSmsCode("13800000012"));
        click(login.findViewById(R.id.btn_login));
        // A successful login routes by the account's store state. This number lands on
        // StoreAuthingActivity, and both login screens must then be finishing.
        waitForStarted(login, StoreAuthingActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(pwdLogin.isFinishing());
    }

    @Test
    public void codeLoginChecksThePhoneAndTheCodeAndTheCountdownEnds() {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.edt_phone_number);
        EditText code = login.findViewById(R.id.edt_code);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        View button = login.findViewById(R.id.btn_login);
        String tip = login.getString(R.string.login_error_tip1);

        // Clickability follows only the fields' contents. A four-digit code with no phone leaves
        // the button off, and a ten-digit phone turns it on, because the phone format is checked
        // on click.
        code.setText("1234");
        assertFalse(button.isClickable());
        phone.setText("1380000001");
        assertTrue(button.isClickable());
        // Asking for a code with the ten-digit number gives the login_error_tip1 toast.
        click(getCode);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        code.setText("1234");
        assertTrue(button.isClickable());
        // Submitting with that number shows a second toast, and the server holds no code for it.
        click(button);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(server.lastSmsCode("1380000001"));
        // The code must be exactly four characters: three or five turn the button off again.
        code.setText("123");
        assertFalse(button.isClickable());
        code.setText("12345");
        assertFalse(button.isClickable());

        phone.setText("13800000011");
        code.setText("");
        // A valid number with no code still yields the same tip, counted as the third toast.
        click(button);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(tip, ShadowToast.getTextOfLatestToast());

        click(getCode);
        waitFor(() -> server.lastSmsCode("13800000011") != null);
        // The code is chosen to differ from the sent one: "1111" if the server sent "0000",
        // otherwise "0000".
        code.setText("0000".equals(server.lastSmsCode("13800000011")) ? "1111" : "0000");
        click(button);
        waitForToast("验证码错误或已失效");
        assertFalse(login.isFinishing());

        // Moving the main looper on by 120 seconds runs the countdown out. The timer hides, and
        // the link reads login_tip3 and can be tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(View.GONE, login.findViewById(R.id.tv_timer).getVisibility());
        assertEquals(login.getString(R.string.login_tip3), getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void codeLoginAnsweredAfterTheScreenIsGoneIsStillSaved() {
        List<Throwable> crashes = new ArrayList<>();
        // RxJava's global handler now collects errors instead of rethrowing them, so an empty list
        // shows the late reply raised none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ActivityController<LoginByCodeActivity> screen = Robolectric.buildActivity(LoginByCodeActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.edt_phone_number)).setText("13800000011");
        click(screen.get().findViewById(R.id.tv_get_code));
        waitFor(() -> server.lastSmsCode("13800000011") != null);
        ((EditText) screen.get().findViewById(R.id.edt_code)).setText(server.lastSmsCode("13800000011"));
        // From here the login reply is delivered only by answer, after the activity has been
        // destroyed.
        holdRequests();
        click(screen.get().findViewById(R.id.btn_login));
        screen.pause().stop().destroy();
        answer();
        assertEquals(Collections.emptyList(), crashes);
        // The reply is still acted on: the phone is saved with no live screen.
        assertEquals("13800000011", PreferenceUtils.getPrefString("phone", ""));
    }

    @Test
    public void phoneNumbersAndPasswordsFollowTheirRules() {
        // isPhoneNumber takes exactly eleven digits starting with 1. It rejects an empty string,
        // ten or twelve digits, a leading 2, a letter and a leading space.
        assertTrue(Utils.isPhoneNumber("13800000011"));
        for (String bad : new String[]{"", "1380000001", "138000000111", "23800000011", "1380000001a", " 13800000011"}) {
            assertFalse(bad, Utils.isPhoneNumber(bad));
        }
        // isPwd and isPwdOk both accept 6 to 16 letters and digits, e.g. "abcdefgh12345678" at 16.
        // Both reject 5 or 17 characters, a space, an underscore and non-ASCII characters.
        for (String good : new String[]{"abc123", "ABCdef", "123456", "abcdefgh12345678"}) {
            assertTrue(good, Utils.isPwd(good) && Utils.isPwdOk(good));
        }
        for (String bad : new String[]{"", "abc12", "abcdefgh123456789", "abc 123", "abc_123", "密码abc123"}) {
            assertFalse(bad, Utils.isPwd(bad) || Utils.isPwdOk(bad));
        }
    }
}
