package com.valrozo.csc.business.view.activity.login;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.store.StoreAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginByPwdTest extends ApiTestCase {

    private LoginByPwdActivity logIn(String phone, String password) {
        LoginByPwdActivity activity = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginRoutesByTheStoreState() {
        LoginByPwdActivity activity = logIn("13800000011", "abc12345");
        waitForStarted(activity, StoreAuthActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn("13800000011", "wrong123");
        waitForToast("密码错误，请重新输入");
    }
}
