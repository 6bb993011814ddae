package com.valrozo.csc.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceSaveDataUtil;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.bean.UserData;
import com.valrozo.csc.business.task.StoreTask;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the tests that run the app against the API stand-in: one stand-in for the run (the app
 * reads its address once), back to its starting data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestCase {

    protected static ApiServer server;
    /** Held requests: the app's tasks make their calls on RxJava's new-thread scheduler. */
    protected final List<Runnable> requests = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startApi() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("csc.server", server.url());
        } else {
            server.reset();
        }
        PreferenceUtils.setPrefBoolean("FIRST_RUN", false);
        // FileProvider keeps the roots it first read; each test has its own files folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Closes the screens the test opened (ending their EventBus subscriptions), then runs what a
     * test's last tap left queued: Butterknife re-enables clicks through a post to the main looper,
     * and a post dropped at the test's end would leave every later click off.
     */
    @After
    public void closeScreensAndRunQueuedTasks() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        RxJavaPlugins.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds a screen; it is destroyed after the test, so that it hears no later events. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Holds the app's requests until the test lets them through (to see that nothing more is asked). */
    protected void holdRequests() {
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.from(requests::add));
    }

    /** Lets the held requests through in the order they were made, and their replies in. */
    protected void answer() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!requests.isEmpty()) {
            requests.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps a view: Butterknife takes no tap until the last one has settled on the main looper. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list laid out on a 1080x1920 phone screen. */
    protected static RecyclerView lay(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row at the position, laid out as on a phone screen; null while it isn't loaded yet. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = lay(list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of a view under parent; null while there is no parent yet (a row still loading). */
    protected static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, as the app's replies come in. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the app");
    }

    /** Waits for the activity to start another one, and returns that intent. */
    protected static Intent waitForStarted(Activity activity, Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in as the password login does (the stand-in's seeded accounts use "abc12345"), saves the
     * user as the app does, then fetches the certification status, which keeps the staff type.
     */
    protected static void signIn(String phone) throws Exception {
        String json = "{\"phone\":\"" + phone + "\",\"password\":\"abc12345\"}";
        Request request = new Request.Builder().url(ServerAddress.LOGINPW)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            BaseData<UserData> data = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseData<UserData>>() {}.getType());
            PreferenceSaveDataUtil.saveUserData(data.getData());
        }
        boolean[] done = new boolean[1];
        new StoreTask().getCommitLicenseStatus(new StoreTask.GetCommitStepHandler() {
            @Override
            public void onGetSuccess(CommitStatusData statusData) {
                PreferenceUtils.setPrefString("certificationState", statusData.getCertificationState());
                done[0] = true;
            }

            @Override
            public void onGetError(String errorMsg) {
                fail(errorMsg);
            }
        });
        waitFor(() -> done[0]);
    }
}
