/*
 * Robolectric tests for the profile screen reached from the home drawer, UserDataActivity, and for
 * the store-information screen, UserStoreInfoActivity. The avatar test picks a picture through the
 * dialog's album choice, returns it as the pick result, closes the profile and passes its result
 * code back to MainActivity, whose drawer header must then show a new bitmap. The store tests
 * check the fields loaded for a signed-in store and, by calling onGetUserStoreInfoSuccess directly
 * with built JSON, how the service rows are numbered, labelled and dated.
 */
package com.valrozo.csc.business.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.valrozo.csc.business.Gallery;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.view.activity.WalletTestCase;
import com.valrozo.csc.business.view.activity.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class UserInfoJobsTest extends WalletTestCase {

    @Test
    public void avatarPickedFromTheGalleryIsSavedAndTheDrawerReloadsIt() throws Exception {
        signIn("13800000001");
        // The picture exists before the pick, so the Uri built by Gallery.of points to real image
        // bytes.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        Gallery.write(picture);
        Gallery.install();
        // Reading storage is granted up front so the album choice goes ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity main = open(MainActivity.class, null);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        ImageView drawerAvatar = drawer.getHeaderView(0).findViewById(R.id.img_user_header);
        Drawable before = drawerAvatar.getDrawable();
        drawer.getHeaderView(0).performClick();
        // The header click starts the profile for a result; the recorded intent is used both to
        // open the activity and later to answer MainActivity.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserDataActivity.class.getName(), opened.intent.getComponent().getClassName());
        UserDataActivity data = open(UserDataActivity.class, opened.intent);
        // Store name and id serve as the signal that the profile's data has loaded before the
        // fields are compared.
        waitFor(() -> !text(data, R.id.tv_store).isEmpty() && !text(data, R.id.tv_id).isEmpty());
        assertEquals("张店长", text(data, R.id.tv_name));
        assertEquals("13800000001", text(data, R.id.tv_phone_number));
        assertEquals("悦家家政服务店", text(data, R.id.tv_store));
        assertEquals("0001", text(data, R.id.tv_id));

        tap(data.findViewById(R.id.layout_head));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
        // The album uses request code 100 and ACTION_PICK; the camera in MineJobsTest uses 101.
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.of(picture)));
        waitForToast(data.getString(R.string.change_ok));

        tap(data.findViewById(R.id.base_toolbar_left_img));
        assertTrue(data.isFinishing());
        // MainActivity gets the result code the profile set before finishing, and that result is
        // what makes the drawer reload the avatar.
        shadowOf(main).receiveResult(opened.intent, shadowOf(data).getResultCode(), null);
        // Idling the main looper for 200 ms lets work posted with a delay run before the drawable
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> drawerAvatar.getDrawable() instanceof BitmapDrawable && drawerAvatar.getDrawable() != before);
    }

    @Test
    public void storeInformationListsItsServicesWithEndDates() throws Exception {
        UserStoreInfoActivity info = follow(openMine(), R.id.layout_user, UserStoreInfoActivity.class);
        LinearLayout services = info.findViewById(R.id.layout_services);
        // The signed-in store has a single service, so exactly one row is expected.
        waitFor(() -> services.getChildCount() == 1);
        assertEquals("悦家家政服务店", text(info, R.id.tv_name));
        assertEquals("CSC0001", text(info, R.id.tv_uid));
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals("110105198801010011", text(info, R.id.tv_card_id));
        // The two category levels are joined with " / "; the later test shows a single level shown
        // alone.
        assertEquals("家政服务 / 日常保洁", text(info, R.id.tv_store_service));
        View row = services.getChildAt(0);
        assertEquals("服务一", text(row, R.id.tv_position));
        assertEquals("日常保洁", text(row, R.id.tv_service_item));
        // The expected date is built from today plus 365 days in the screen's pattern, so the
        // store's service must expire 365 days after the test runs.
        String end = LocalDate.now().plusDays(365).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        assertEquals(end + "到期", text(row, R.id.tv_end_time));
    }

    @Test
    public void serviceRowsAreNumberedInChinese() throws Exception {
        signIn("13800000011");
        UserStoreInfoActivity info = open(UserStoreInfoActivity.class, null);
        // Waiting for the second store's uid keeps the server load from overwriting the data
        // pushed in below.
        waitFor(() -> text(info, R.id.tv_uid).equals("CSC0002"));
        StringBuilder list = new StringBuilder("{\"categoryName2\":\"深度保洁\",\"serviceList\":[");
        // Twenty-one services named S1 to S21 are built; only the second gets an expiredDate,
        // written in ISO form, which the screen's pattern does not match.
        for (int i = 1; i <= 21; i++) {
            list.append(i > 1 ? "," : "").append("{\"name\":\"S").append(i).append('"')
                    .append(i == 2 ? ",\"expiredDate\":\"2030-01-02\"" : "").append('}');
        }
        info.onGetUserStoreInfoSuccess(new Gson().fromJson(list + "]}", UserStoreData.class));
        LinearLayout services = info.findViewById(R.id.layout_services);
        assertEquals(21, services.getChildCount());
        // Above ten, the labels compose ten with a unit: eleven is ten plus one, twenty is two and
        // ten, twenty-one is two, ten and one.
        String[] numbers = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二",
                "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "二十一"};
        for (int i = 0; i < 21; i++) {
            assertEquals("服务" + numbers[i], text(services.getChildAt(i), R.id.tv_position));
        }
        // One category alone is shown alone; a date the format does not fit is shown as sent.
        assertEquals("深度保洁", text(info, R.id.tv_store_service));
        assertEquals("2030-01-02到期", text(services.getChildAt(1), R.id.tv_end_time));
        // A service without expiredDate gets no end-date text at all.
        assertEquals(View.GONE, services.getChildAt(0).findViewById(R.id.tv_end_time).getVisibility());
    }
}
