/*
 * Drives the password login screen against the server. It covers the screen each account's
 * store-certification state leads to, the login button and password visibility following the
 * fields, a recreated screen keeping one login form, and the forgotten-password reset, which uses
 * the SMS code the server recorded. logIn builds a new activity for each attempt, so no field text
 * or state carries over between attempts.
 */
package com.valrozo.csc.business.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthFailActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginByPwdTest extends ApiTestCase {

    /**
     * Fills both fields and taps login, returning the activity so callers can wait on the screen
     * it starts or the toast it shows.
     */
    private LoginByPwdActivity logIn(String phone, String password) {
        LoginByPwdActivity activity = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    @Test
    public void passwordLoginRoutesByTheStoreState() {
        LoginByPwdActivity activity = logIn("13800000011", "abc12345");
        waitForStarted(activity, StoreAuthActivity.class);
        // The login screen finishes once it has routed.
        assertTrue(activity.isFinishing());
    }

    /** Utils.switchActivity for the states the test above leaves out, and a worker of an expired store. */
    @Test
    @SuppressWarnings("unchecked")
    public void loginRoutesEveryCertificationState() {
        // Each row pairs an account with the screen its login must start. The FAIL case is last so
        // that started holds its intent for the check after the loop.
        Object[][] cases = {
                {"13800000012", StoreAuthingActivity.class},  // INREVIEW
                {"13800000014", StoreAuthActivity.class},     // EXPIRED
                {"13800000001", MainActivity.class},          // CERTIFIED
                {"13800000015", MainActivity.class},          // STAFF of the EXPIRED store
                {"13800000013", StoreAuthFailActivity.class}, // FAIL
        };
        Intent started = null;
        for (Object[] c : cases) {
            // The cast is unchecked because the table holds Objects; the second column is always
            // an Activity class.
            started = waitForStarted(logIn((String) c[0], "abc12345"), (Class<? extends Activity>) c[1]);
        }
        // The FAIL route passes the server's rejection reason as the FAIL extra.
        assertEquals("营业执照照片不清晰，请重新上传", started.getStringExtra("FAIL"));
    }

    @Test
    public void loginButtonNeedsBothFieldsAndTheEyeTogglesThePassword() {
        LoginByPwdActivity activity = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edt_phone_number);
        EditText pwd = activity.findViewById(R.id.edt_pwd);
        TextView login = activity.findViewById(R.id.btn_login);
        // The button takes taps only while both fields hold text.
        assertFalse(login.isClickable());
        pwd.setText("abc12345");
        assertFalse(login.isClickable());
        // A phone one digit shorter than the others still enables the button; the tap then shows
        // the login_error_tip2 toast instead of logging in.
        phone.setText("1380000001");
        assertTrue(login.isClickable());
        click(login);
        assertEquals(activity.getString(R.string.login_error_tip2), ShadowToast.getTextOfLatestToast());
        pwd.setText("");
        assertFalse(login.isClickable());

        click(activity.findViewById(R.id.btn_show_pwd));
        // Each tap on the eye switches the input type between visible and hidden password.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(activity.findViewById(R.id.btn_show_pwd));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
    }

    @Test
    public void recreatedScreenKeepsOneLoginForm() {
        LoginByPwdActivity activity = Robolectric.buildActivity(LoginByPwdActivity.class).setup().recreate().get();
        // Recreation must reuse the restored form fragment rather than add a second one, and
        // getFragment() must return that same instance.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertSame(activity.getFragment(), activity.getSupportFragmentManager().getFragments().get(0));
    }

    @Test
    public void forgottenPasswordIsResetFromPasswordLogin() {
        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget_pwd));
        // Without a phone number the reset is refused with a prompt.
        assertEquals(login.getString(R.string.input_phone_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText("13800000011");
        click(login.findViewById(R.id.tv_forget_pwd));
        Intent intent = waitForStarted(login, ChangePwdActivity.class);

        ChangePwdActivity reset = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        assertEquals("13800000011", ((TextView) reset.findViewById(R.id.tv_phone_number)).getText().toString());
        click(reset.findViewById(R.id.tv_get_code));
        // The code is read back from the server's record of SMS sent to this phone.
        waitFor(() -> server.lastSmsCode("13800000011") != null);
        ((EditText) reset.findViewById(R.id.edt_code)).setText(server.lastSmsCode("13800000011"));
        ((EditText) reset.findViewById(R.id.edt_new_pwd)).setText("newpw2024");
        ((EditText) reset.findViewById(R.id.edt_pwd_again)).setText("newpw2024");
        click(reset.findViewById(R.id.btn_login));
        waitForToast(reset.getString(R.string.pwd6));
        assertTrue(reset.isFinishing());

        // The new password now leads to the same route as before, and the old one is rejected with
        // the server's message.
        waitForStarted(logIn("13800000011", "newpw2024"), StoreAuthActivity.class);
        logIn("13800000011", "abc12345");
        waitForToast("密码错误，请重新输入");
    }
}
