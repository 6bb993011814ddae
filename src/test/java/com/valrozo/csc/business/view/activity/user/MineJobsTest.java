/*
 * Robolectric tests for the merchant overview screen, MineActivity, run against the base test
 * case's store s1. One test waits for today's order figures, the wallet amounts and the bank-card
 * count to load, checks each of them, then taps every entry and checks which screen it starts. A
 * second test takes the header's camera choice, writes an image where the camera intent's output
 * Uri points and returns a result, then checks both the shown drawable and the logo stored for the
 * store. A third calls the activity's success callbacks directly to check how amounts are
 * formatted.
 */
package com.valrozo.csc.business.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.valrozo.csc.business.Gallery;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.bean.StatisticsData;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.bean.WalletInfoData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.WalletTestCase;
import com.valrozo.csc.business.view.activity.balance.BalanceActivity;
import com.valrozo.csc.business.view.activity.balance.SecurityDepositActivity;
import com.valrozo.csc.business.view.activity.bank.BankCardsActivity;
import com.valrozo.csc.business.view.activity.safe.PaymentActivity;
import com.valrozo.csc.business.view.activity.store.StoreCommitBaozhengjinActivity;
import com.valrozo.csc.business.view.activity.worker.WorkerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MineJobsTest extends WalletTestCase {

    @Test
    public void overviewShowsTheStoresFiguresAndOpensItsLinks() throws Exception {
        openMine();
        // The card is bound before this second MineActivity opens, so its first load already
        // counts it; the wait below expects a card count of 1.
        bindCard(ICBC);
        MineActivity mine = open(MineActivity.class, null);
        // Store s1 today: o2 waiting, o4 and o5 in service, o6 paid (160.00); four customers, one
        // of them paying. o7 (paid 3 days ago) and o8 (cancelled yesterday) are not today's.
        waitFor(() -> text(mine, R.id.tv_band_card).equals("1") && text(mine, R.id.tv_total).equals("￥160.00")
                && text(mine, R.id.tv_yue).equals("￥1250.00"));
        // Waiting on the card count, total income and balance stands in for the whole load having
        // finished, so the remaining figures can be read without further waits.
        assertEquals("4", text(mine, R.id.tv_order_by));
        assertEquals("1", text(mine, R.id.tv_consume));
        assertEquals("0", text(mine, R.id.tv_cancel_by));
        // By the breakdown above: o2 makes one waiting order, o4 and o5 make two in service, o6
        // makes one finished, and o8's cancellation is yesterday's, so both cancel counts stay at
        // 0.
        assertEquals("1", text(mine, R.id.tv_book_order));
        assertEquals("2", text(mine, R.id.tv_inservice));
        assertEquals("1", text(mine, R.id.tv_finished));
        assertEquals("0", text(mine, R.id.tv_canceled));
        assertEquals("日常保洁", text(mine, R.id.tv_service));
        assertEquals("￥500.00", text(mine, R.id.tv_baozhangjin));
        // The deposit counts as paid here, so its marker shows; the third test shows an unpaid
        // deposit hiding it.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_has_baozhengjin).getVisibility());
        assertEquals("s1", storeUid());

        // links and screens are parallel arrays: the entry at index i must start the screen at the
        // same index, so a new entry needs its screen at the matching position.
        int[] links = {R.id.layout_user, R.id.layout_yewu_jinpai, R.id.layout_yu_e, R.id.layout_manage_worker,
                R.id.layout_pay_setting, R.id.layout_baozhengjin, R.id.layout_bank_card};
        Class<?>[] screens = {UserStoreInfoActivity.class, StoreCommitBaozhengjinActivity.class, BalanceActivity.class,
                WorkerActivity.class, PaymentActivity.class, SecurityDepositActivity.class, BankCardsActivity.class};
        for (int i = 0; i < links.length; i++) {
            tap(mine.findViewById(links[i]));
            // getNextStartedActivity removes the intent from the shadow's queue, so each check
            // sees only the start caused by its own tap.
            Intent started = shadowOf(mine).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (links[i] == R.id.layout_bank_card) {
                // The default of 0 in getIntExtra means a missing extra also fails this check.
                assertEquals(2, started.getIntExtra(BankCardConstant.IN_BANK_TYPE, 0));
            }
        }
        tap(mine.findViewById(R.id.img_back));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void cameraPhotoBecomesTheStoreLogo() throws Exception {
        // The grant lets the camera choice go ahead without a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineActivity mine = openMine();
        ImageView header = mine.findViewById(R.id.img_header);
        // The first drawable is kept so the final wait proves it was replaced, not merely that a
        // bitmap was already there.
        Drawable before = header.getDrawable();
        tap(header);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(mine).getNextStartedActivityForResult();
        // The camera uses request code 101; the album pick in the profile tests uses 100.
        assertEquals(101, camera.requestCode);
        // The camera app writes its photo where the app's FileProvider Uri points.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo file is rebuilt from the Uri's last segment under the app's pictures
        // directory, which is where the shown comment says the Uri points.
        File photo = new File(mine.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Gallery.write(photo);
        // The result carries no data Intent, as a camera app returns none, so the activity has to
        // read the file it named in the output extra.
        shadowOf(mine).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitForToast(mine.getString(R.string.change_ok1));
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable && header.getDrawable() != before);

        UserStoreData[] store = new UserStoreData[1];
        // A separate StoreTask fetch checks that the logo was stored for the store, not only
        // shown; the one-slot array lets the anonymous handler hand its result back.
        new StoreTask().getUserStoreInfo(new StoreTask.GetUserStoreInfoHandler() {
            @Override
            public void onGetUserStoreInfoSuccess(UserStoreData data) {
                store[0] = data;
            }

            @Override
            public void onGetUserStoreInfoError(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> store[0] != null);
        assertNotNull(store[0].getStoreLogoOssVo());
    }

    @Test
    public void amountsInFenShowAsYuanAndOddValuesShowAsSent() throws Exception {
        MineActivity mine = openMine();
        // Waiting for the first server load keeps its late answers from overwriting the values
        // pushed in below.
        waitFor(() -> text(mine, R.id.tv_yue).equals("￥1250.00") && text(mine, R.id.tv_total).equals("￥160.00"));
        Gson gson = new Gson();
        // Integer strings are read as fen and shown in yuan with two decimals, for example "1234"
        // becomes ￥12.34 and "5" becomes ￥0.05; a value that is not an integer, such as "12.5", is
        // shown as sent after the ￥ sign.
        String[][] cases = {{"5", "￥0.05"}, {"1234", "￥12.34"}, {"100", "￥1.00"}, {"0", "￥0.00"}, {"12.5", "￥12.5"}};
        for (String[] c : cases) {
            // The same value feeds balance and deposit, so all three views can be checked against
            // one expected string.
            mine.onGetInfoSuccess(gson.fromJson("{\"balance\":\"" + c[0] + "\",\"deposit\":\"" + c[0]
                    + "\",\"depositPaied\":false}", WalletInfoData.class));
            mine.onGetStatisticsSuccess(gson.fromJson("{\"totalIncome\":\"" + c[0] + "\"}", StatisticsData.class));
            assertEquals(c[1], text(mine, R.id.tv_yue));
            assertEquals(c[1], text(mine, R.id.tv_baozhangjin));
            assertEquals(c[1], text(mine, R.id.tv_total));
        }
        // An unpaid deposit hides the marker; missing counts show as 0.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_has_baozhengjin).getVisibility());
        // Only totalIncome is sent in the statistics JSON, so the order counts read back as 0.
        assertEquals("0", text(mine, R.id.tv_order_by));
        assertEquals("0", text(mine, R.id.tv_finished));
    }
}
