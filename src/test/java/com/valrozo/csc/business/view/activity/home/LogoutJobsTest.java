/*
 * Tests logging out from MainActivity's quit button: the session ends on the server, the stored
 * user is cleared and code login opens. One test shows the logout dialog and checks that Cancel
 * sends no request while OK sends the logout, using the base class's request holding. With a token
 * the server refuses, the user is kept signed in and stays on the main screen.
 */
package com.valrozo.csc.business.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AlertDialog;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.DialogUtil;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.login.LoginByCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** J9: logging out from the drawer. */
public class LogoutJobsTest extends ApiTestCase {

    /**
     * Opens the main screen for the user already signed in and presses its quit button; callers
     * sign in first.
     */
    private MainActivity quitFromTheDrawer() {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.btn_quit));
        return main;
    }

    @Test
    public void quitEndsTheSessionClearsTheUserAndOpensCodeLogin() throws Exception {
        signIn("13800000001");
        String token = PreferenceUtils.getPrefString("refreshToken", "");
        MainActivity main = quitFromTheDrawer();
        waitForStarted(main, LoginByCodeActivity.class);
        assertEquals(main.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertFalse(Utils.isUserLogin());
        // The stored phone is cleared to "", so the "x" default shows the key is still present but
        // empty.
        assertEquals("", PreferenceUtils.getPrefString("phone", "x"));

        // The token from before logout is sent again to the logout endpoint to check that the
        // server no longer accepts it.
        Request request = new Request.Builder().url(ServerAddress.LOGOUT).header("xtoken", token)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("E10003"));
        }
    }

    @Test
    public void logoutDialogLogsOutOnOkAndNotOnCancel() throws Exception {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        Runnable quit = () -> main.onClick(main.findViewById(R.id.btn_quit));
        // Requests are held from here, so the empty list after Cancel shows Cancel sent nothing.
        holdRequests();
        DialogUtil.showLogoutDialog(main, quit);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(requests.isEmpty());

        DialogUtil.showLogoutDialog(main, quit);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // answer() lets the held logout request reach the server before the test waits for code
        // login.
        answer();
        waitForStarted(main, LoginByCodeActivity.class);
        assertFalse(Utils.isUserLogin());
    }

    @Test
    public void refusedLogoutKeepsTheUser() throws Exception {
        signIn("13800000001");
        // A token the server doesn't know makes the logout request fail.
        PreferenceUtils.setPrefString("refreshToken", "ended-session");
        MainActivity main = quitFromTheDrawer();
        waitForToast("登录已失效，请重新登录");
        // A refused logout neither closes the main screen nor clears the stored user.
        assertFalse(main.isFinishing());
        assertTrue(Utils.isUserLogin());
    }
}
