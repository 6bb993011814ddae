/*
 * Drives the app's start-up routing on Robolectric: each test sets up the stored preferences and,
 * where needed, signs a seeded account in through the inherited helpers, then builds
 * SplashActivity and checks which screen it starts next. The first-run flag sends the user to the
 * three-page guide, whose last page and Back key both lead to code login. A launch with a
 * signed-in user first swaps the stored refresh token and then picks a store screen from the
 * account's certification state. A refresh token the server refuses sends the user back to code
 * login with a toast.
 */
package com.valrozo.csc.business.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.activity.login.LoginByCodeActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthFailActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends ApiTestCase {

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensCodeLogin() {
        // Setting the flag to true makes this the first launch; the assertion below shows the
        // splash clears it, so only one launch ever shows the guide.
        PreferenceUtils.setPrefBoolean("FIRST_RUN", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(RollTableActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtils.getPrefBoolean("FIRST_RUN", true));

        // The intent the splash started is passed on so the guide is built exactly as the splash
        // launched it.
        RollTableActivity roll = Robolectric.buildActivity(RollTableActivity.class, guide).setup().get();
        ViewPager pager = roll.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page index 2 is the last of the three pages; the pager's last child view is taken as
        // that page's view.
        pager.setCurrentItem(2);
        View lastPage = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.img);
        // The click is sent only after the page's picture has been set, so the picture is on
        // screen when the test clicks it.
        waitFor(() -> ((ImageView) lastPage).getDrawable() != null);
        click(lastPage);
        assertEquals(LoginByCodeActivity.class.getName(),
                shadowOf(roll).getNextStartedActivity().getComponent().getClassName());
        assertTrue(roll.isFinishing());
    }

    @Test
    public void backOnTheGuideOpensCodeLogin() {
        RollTableActivity roll = Robolectric.buildActivity(RollTableActivity.class).setup().get();
        roll.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginByCodeActivity.class.getName(),
                shadowOf(roll).getNextStartedActivity().getComponent().getClassName());
        assertTrue(roll.isFinishing());
    }

    @Test
    public void laterLaunchWithNoUserOpensCodeLogin() {
        // FIRST_RUN is not set here and no one is signed in, so the splash goes straight to code
        // login and skips the guide.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginByCodeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInLaunchRefreshesTheTokenThenRoutesByTheStoreState() throws Exception {
        signIn("13800000012");
        // The token is kept from before launch so the next assertion can show the splash stored a
        // new one.
        String token = PreferenceUtils.getPrefString("refreshToken", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The account signed in above has its store under review, so the route ends at
        // StoreAuthingActivity.
        waitForStarted(splash, StoreAuthingActivity.class);
        assertNotEquals(token, PreferenceUtils.getPrefString("refreshToken", ""));
        assertTrue(splash.isFinishing());
    }

    /** Every other state, with the owners of the seeded stores and a worker of an expired store. */
    @Test
    @SuppressWarnings("unchecked")
    public void launchRoutesEveryCertificationState() throws Exception {
        // Each row pairs a seeded phone number with the screen its store state should open; the
        // worker of the expired store gets the main screen, while that store's owner gets
        // certification.
        Object[][] cases = {
                {"13800000011", StoreAuthActivity.class},     // UNCERTIFIED
                {"13800000014", StoreAuthActivity.class},     // EXPIRED
                {"13800000001", MainActivity.class},          // CERTIFIED
                {"13800000015", MainActivity.class},          // STAFF of the EXPIRED store
                {"13800000013", StoreAuthFailActivity.class}, // FAIL
        };
        // Holds the intent from the last case; the FAIL row must stay last so that this is the
        // fail screen's intent used below.
        Intent started = null;
        for (Object[] c : cases) {
            signIn((String) c[0]);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            started = waitForStarted(splash, (Class<? extends Activity>) c[1]);
        }
        // The fail screen is built from the splash's intent to check that the reason sent along
        // with it is displayed.
        StoreAuthFailActivity fail = Robolectric.buildActivity(StoreAuthFailActivity.class, started).setup().get();
        assertEquals("营业执照照片不清晰，请重新上传",
                ((TextView) fail.findViewById(R.id.tv_fail_reason)).getText().toString());
    }

    @Test
    public void refusedTokenRefreshSendsBackToCodeLogin() throws Exception {
        signIn("13800000001");
        // A refresh token the server doesn't know makes the splash's token refresh fail.
        PreferenceUtils.setPrefString("refreshToken", "ended-session");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForStarted(splash, LoginByCodeActivity.class);
        // The toast text is read from the app's own string resource so the check follows any
        // change to the wording.
        waitForToast(splash.getString(R.string.token_expiration));
        assertTrue(splash.isFinishing());
    }
}
