package com.valrozo.csc.business.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.login.LoginByCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensCodeLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(RollTableActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtils.getPrefBoolean("FIRST_RUN", true));

        RollTableActivity roll = Robolectric.buildActivity(RollTableActivity.class, guide).setup().get();
        ViewPager pager = roll.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        View lastPage = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.img);
        lastPage.performClick();
        assertEquals(LoginByCodeActivity.class.getName(),
                shadowOf(roll).getNextStartedActivity().getComponent().getClassName());
        assertTrue(roll.isFinishing());
    }

    @Test
    public void laterLaunchWithNoUserOpensCodeLogin() {
        PreferenceUtils.setPrefBoolean("FIRST_RUN", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginByCodeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
