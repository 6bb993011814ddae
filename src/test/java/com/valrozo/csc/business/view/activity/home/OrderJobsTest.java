package com.valrozo.csc.business.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonParser;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J15–J21 and J23: the home screen's order lists, the order detail and its actions, collection. */
public class OrderJobsTest extends OrderTestCase {

    private static final String[] READ_WRITE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainActivity home() {
        MainActivity home = open(MainActivity.class, null);
        // CREATED o1 o2 o3, UNPAY o5 o4, FINISH o6 o7, CANCEL o8 (newest first)
        waitFor(() -> count(home, 0) == 3 && count(home, 1) == 2 && count(home, 2) == 2 && count(home, 3) == 1);
        return home;
    }

    private static String post(String url, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(url).post(body)
                .header("xtoken", PreferenceUtils.getPrefString("refreshToken", "")).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void homeShowsTheOwnersDrawerHeaderAndEachStatesOrdersWhoseRowsOpenTheirDetail() throws Exception {
        signIn(OWNER);
        // The owner's avatar, uploaded and set as the profile screen does.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        String upload = post(ServerAddress.UPLOAD_IMG, new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build());
        String ossKey = JsonParser.parseString(upload).getAsJsonObject().getAsJsonObject("data").get("ossKey").getAsString();
        post(ServerAddress.UPDATE_WORKER_INFO, RequestBody.create(MediaType.parse("application/json"),
                "{\"staffUid\":\"u1\",\"avatar\":\"" + ossKey + "\"}"));

        MainActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.nav_store));
        View header = nav.getHeaderView(0);
        assertEquals("张店长", text(header, R.id.tv_user_name));
        waitFor(() -> "日常保洁".equals(text(header, R.id.tv_user_service)));
        ImageView avatar = header.findViewById(R.id.img_user_header);
        int placeholder = RuntimeEnvironment.getApplication().getDrawable(R.mipmap.ic_order_avatar).getIntrinsicWidth();
        waitFor(() -> avatar.getDrawable().getIntrinsicWidth() != placeholder); // Glide fits the upload to 64dp

        String[] firstContacts = {"陈女士", "郑女士", "陈女士", "何女士"};
        for (int tab = 0; tab < 4; tab++) {
            assertEquals(firstContacts[tab], text(row(list(home, tab), 0), R.id.tv_user_name));
        }
        View o1 = row(list(home, 0), 0);
        assertEquals("北京市 北京市 朝阳区 光华路5号1单元302", text(o1, R.id.tv_address));
        click(o1);
        OrderDetailActivity detail = open(OrderDetailActivity.class, waitForStarted(home, OrderDetailActivity.class));
        waitFor(() -> "SO2001".equals(text(detail, R.id.tv_order_number)));
        assertEquals("陈女士", text(detail, R.id.tv_user_name));
        assertEquals("13900000001", text(detail, R.id.tv_phone));
        assertEquals("家里有宠物，请提前联系", text(detail, R.id.tv_marks));
    }

    @Test
    public void listButtonsFollowEachStateAndTheAccount() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        View o1 = row(list(home, 0), 0);
        View o2 = row(list(home, 0), 1);
        View o3 = row(list(home, 0), 2);
        // o1 is tomorrow, nobody's yet: it can be dispatched, not started by the owner
        assertEquals(s(R.string.order_item33), text(o1, R.id.tv_status));
        assertEquals(s(R.string.order_item11), text(o1, R.id.btn_dispatch));
        assertTrue(o1.findViewById(R.id.btn_dispatch).isClickable());
        assertEquals(View.GONE, o1.findViewById(R.id.btn_start).getVisibility());
        // o2 is today's and the owner's: dispatched, and it can be started
        assertEquals(s(R.string.order_item10), text(o2, R.id.tv_status));
        assertEquals(s(R.string.order_item42), text(o2, R.id.btn_dispatch));
        assertTrue(o2.findViewById(R.id.btn_dispatch).isSelected());
        assertFalse(o2.findViewById(R.id.btn_dispatch).isClickable());
        assertEquals(View.VISIBLE, o2.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.GONE, o3.findViewById(R.id.btn_start).getVisibility());
        // UNPAY: a finish button only, spent once the service is finished (o5)
        View o5 = row(list(home, 1), 0);
        View o4 = row(list(home, 1), 1);
        assertEquals(View.GONE, o4.findViewById(R.id.btn_dispatch).getVisibility());
        assertEquals(s(R.string.order_item28), text(o4, R.id.btn_start));
        assertTrue(o5.findViewById(R.id.btn_start).isSelected());
        assertFalse(o5.findViewById(R.id.btn_start).isClickable());
        assertFalse(o4.findViewById(R.id.btn_start).isSelected());
        assertTrue(o4.findViewById(R.id.btn_start).isClickable());
        // FINISH and CANCEL: no buttons
        assertEquals(s(R.string.order_item4), text(row(list(home, 2), 0), R.id.tv_status));
        assertEquals(View.GONE, row(list(home, 2), 0).findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.GONE, row(list(home, 3), 0).findViewById(R.id.layout_btn).getVisibility());

        // The list's finish button finishes o4's service, and the list shows it spent.
        click(o4.findViewById(R.id.btn_start));
        waitForToast(s(R.string.order_item37));
        waitFor(() -> count(home, 1) == 2 && row(list(home, 1), 1).findViewById(R.id.btn_start).isSelected());
        assertFalse(row(list(home, 1), 1).findViewById(R.id.btn_start).isClickable());
        // The list's start button opens the detail, where the service is started.
        click(row(list(home, 0), 1).findViewById(R.id.btn_start));
        assertEquals("o2", waitForStarted(home, OrderDetailActivity.class).getStringExtra("orderFormUid"));

        // A staff account: the staff menu, no dispatching, a start button on its own order (o3) only.
        signIn(STAFF);
        MainActivity staffHome = home();
        Menu menu = ((NavigationView) staffHome.findViewById(R.id.nav_view)).getMenu();
        assertNull(menu.findItem(R.id.nav_store));
        assertNotNull(menu.findItem(R.id.nav_order));
        for (int i = 0; i < 3; i++) {
            View row = row(list(staffHome, 0), i);
            assertEquals(View.GONE, row.findViewById(R.id.btn_dispatch).getVisibility());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.btn_start).getVisibility());
        }
    }

    @Test
    public void listsLoadTwentyAPageUntilAnEmptyPageAndShowTheEmptyViewWhenThereAreNone() throws Exception {
        signIn("13800000012"); // store s3: 21 cancelled orders and no others
        holdRequests();
        MainActivity home = open(MainActivity.class, null);
        answer();
        assertEquals(20, count(home, 3));
        // Scrolling to the end asks for page 2, which holds the 21st order.
        list(home, 3).scrollBy(0, 100000);
        assertEquals(1, requests.size());
        answer();
        assertEquals(21, count(home, 3));
        list(home, 3).scrollBy(0, 100000);
        assertEquals(1, requests.size());
        answer(); // page 3 is empty: the list keeps its rows and asks for no more
        assertEquals(21, count(home, 3));
        assertEquals(View.VISIBLE, page(home, 3).findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, page(home, 3).findViewById(R.id.layout_empty).getVisibility());
        dragUp(list(home, 3));
        assertTrue(requests.isEmpty());
        assertEquals("客户01", text(row(list(home, 3), 20), R.id.tv_user_name));
        // A state without orders shows the empty view.
        assertEquals(View.VISIBLE, page(home, 0).findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, page(home, 0).findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void detailShowsEachStatesTitlePriceAndButton() throws Exception {
        signIn(OWNER);
        OrderDetailActivity d = detail("o2"); // CREATED, 150.00, the owner's
        assertEquals(s(R.string.mine_item14), text(d, R.id.tv_status_title));
        assertEquals(s(R.string.order_item26) + "150.00", text(d, R.id.tv_order_price));
        assertEquals(s(R.string.order_item12), text(d, R.id.btn_start));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_start).getVisibility());
        assertFalse(d.findViewById(R.id.layout_patch_worker).isClickable());
        assertEquals("0001", staffNo(d, 0));
        d = detail("o1"); // CREATED, no price, nobody's
        assertEquals(s(R.string.order_item34), text(d, R.id.tv_order_price));
        assertTrue(d.findViewById(R.id.tv_order_price).isClickable());
        assertTrue(d.findViewById(R.id.layout_patch_worker).isClickable());
        assertEquals(View.GONE, d.findViewById(R.id.btn_start).getVisibility());
        d = detail("o4"); // UNPAY, in service
        assertEquals(s(R.string.order_item6), text(d, R.id.tv_status_title));
        assertEquals(s(R.string.order_item26) + "180.00", text(d, R.id.tv_order_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_start).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layout_service_time).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_payment_code).getVisibility());
        assertEquals(s(R.string.order_item28), text(d, R.id.btn_start));
        assertTrue(d.findViewById(R.id.btn_start).isClickable());
        d = detail("o5"); // UNPAY, service finished
        assertTrue(d.findViewById(R.id.btn_start).isSelected());
        assertFalse(d.findViewById(R.id.btn_start).isClickable());
        d = detail("o6"); // FINISH, paid
        assertEquals(s(R.string.order_item29), text(d, R.id.tv_status_title));
        assertEquals(s(R.string.order_item31) + "160.00", text(d, R.id.tv_order_price));
        assertEquals(View.GONE, d.findViewById(R.id.layout_payment_code).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_finished).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn_start).getVisibility());
        d = detail("o8"); // CANCEL
        assertEquals(s(R.string.order_item30), text(d, R.id.tv_status_title));
        assertEquals(View.GONE, d.findViewById(R.id.btn_start).getVisibility());
    }

    @Test
    public void dispatchFromTheListSendsThePickedStaffWhomTheListAndDetailShow() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        click(row(list(home, 0), 0).findViewById(R.id.btn_dispatch)); // o1
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView staff = dialog.findViewById(R.id.recycler_patch_worker);
        waitFor(() -> staff.getAdapter().getItemCount() == 3);
        click(dialog.findViewById(R.id.tv_patch_confirm));
        assertEquals(s(R.string.patch_worker_none), ShadowToast.getTextOfLatestToast());
        assertEquals("0003", text(row(staff, 2), R.id.tv_id));
        click(row(staff, 2));
        click(dialog.findViewById(R.id.tv_patch_confirm));
        waitFor(() -> !dialog.isShowing());
        waitFor(() -> count(home, 0) == 3 && s(R.string.order_item42).equals(text(row(list(home, 0), 0), R.id.btn_dispatch)));
        click(row(list(home, 0), 0));
        OrderDetailActivity detail = open(OrderDetailActivity.class, waitForStarted(home, OrderDetailActivity.class));
        waitFor(() -> text(detail, R.id.tv_order_number).length() > 0);
        assertEquals("0003", staffNo(detail, 0));
        assertFalse(detail.findViewById(R.id.layout_patch_worker).isClickable());
    }

    @Test
    public void startServiceIsRefusedWithoutAPriceAndMovesAPricedOrderToUnpay() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        // o1 has no price: the owner takes it through the detail's dispatch, and cannot start it.
        OrderDetailActivity o1 = detail("o1");
        click(o1.findViewById(R.id.layout_patch_worker));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView staff = dialog.findViewById(R.id.recycler_patch_worker);
        waitFor(() -> staff.getAdapter().getItemCount() == 3);
        click(row(staff, 0));
        click(dialog.findViewById(R.id.tv_patch_confirm));
        waitFor(() -> o1.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        assertEquals("0001", staffNo(o1, 0));
        click(o1.findViewById(R.id.btn_start));
        assertEquals(s(R.string.order_item39), ShadowToast.getTextOfLatestToast());
        // o2 has one.
        OrderDetailActivity o2 = detail("o2");
        click(o2.findViewById(R.id.btn_start));
        waitForToast(s(R.string.order_item40));
        waitFor(() -> s(R.string.order_item6).equals(text(o2, R.id.tv_status_title)));
        assertEquals(s(R.string.order_item28), text(o2, R.id.btn_start));
        waitFor(() -> count(home, 0) == 2 && count(home, 1) == 3);
    }

    @Test
    public void finishServiceFromTheDetailSpendsItsButtonThereAndInTheList() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        OrderDetailActivity o4 = detail("o4");
        TextView finish = o4.findViewById(R.id.btn_start);
        click(finish);
        waitForToast(s(R.string.order_item37));
        waitFor(finish::isSelected);
        assertFalse(finish.isClickable());
        waitFor(() -> count(home, 1) == 2 && row(list(home, 1), 1).findViewById(R.id.btn_start).isSelected());
        assertFalse(row(list(home, 1), 1).findViewById(R.id.btn_start).isClickable());
    }

    @Test
    public void setPriceSendsFenAndTheDetailAndCollectionShowTheNewPrice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_WRITE);
        signIn(OWNER);
        OrderDetailActivity detail = detail("o1");
        click(detail.findViewById(R.id.tv_order_price));
        Intent intent = waitForStarted(detail, MakeCollectionsActivity.class);
        assertFalse(intent.getBooleanExtra("hasOrderPrice", true));
        MakeCollectionsActivity collect = open(MakeCollectionsActivity.class, intent);
        assertEquals(View.GONE, collect.findViewById(R.id.layout_price).getVisibility());
        click(collect.findViewById(R.id.layout_set_price));
        MakeCollectionsSetPriceActivity set = open(MakeCollectionsSetPriceActivity.class,
                waitForStarted(collect, MakeCollectionsSetPriceActivity.class));
        ((EditText) set.findViewById(R.id.tv_price)).setText("12.3");
        click(set.findViewById(R.id.btn_ok));
        waitForToast(s(R.string.order_item41));
        assertTrue(set.isFinishing());
        assertEquals(s(R.string.order_item26) + "12.3", text(detail, R.id.tv_order_price));
        assertEquals("12.3", text(collect, R.id.tv_price));
        ImageView qr = collect.findViewById(R.id.qzcode);
        waitFor(() -> qr.getDrawable() != null);
        // The stand-in keeps 1230 fen.
        assertEquals(s(R.string.order_item26) + "12.30", text(detail("o1"), R.id.tv_order_price));
        click(detail.findViewById(R.id.layout_payment_code));
        intent = waitForStarted(detail, MakeCollectionsActivity.class);
        assertEquals("1230", intent.getStringExtra("orderPrice"));
        assertEquals("12.30", text(open(MakeCollectionsActivity.class, intent), R.id.tv_price));
    }

    @Test
    public void pricesGoInAsYuanAndComeBackFromFen() throws Exception {
        signIn(OWNER);
        String[][] goodPrices = {{"0.05", "0.05"}, {"100", "100.00"}, {"8.8", "8.80"}};
        for (String[] price : goodPrices) {
            ShadowToast.reset();
            MakeCollectionsSetPriceActivity set = open(MakeCollectionsSetPriceActivity.class,
                    new Intent().putExtra("orderFormUid", "o1"));
            ((EditText) set.findViewById(R.id.tv_price)).setText(price[0]);
            click(set.findViewById(R.id.btn_ok));
            waitForToast(s(R.string.order_item41));
            assertEquals(s(R.string.order_item26) + price[1], text(detail("o1"), R.id.tv_order_price));
        }
        MakeCollectionsSetPriceActivity set = open(MakeCollectionsSetPriceActivity.class,
                new Intent().putExtra("orderFormUid", "o1"));
        for (String bad : new String[]{"", "12.345", "01", ".5", "1."}) {
            ShadowToast.reset();
            ((EditText) set.findViewById(R.id.tv_price)).setText(bad);
            click(set.findViewById(R.id.btn_ok));
            assertEquals(bad, s(R.string.baozhengjin18), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(set.isFinishing());
    }

    @Test
    public void collectionShowsTheStandInsQrCodeOnlyWithStoragePermission() throws Exception {
        signIn(OWNER);
        OrderDetailActivity detail = detail("o2");
        click(detail.findViewById(R.id.layout_payment_code));
        Intent intent = waitForStarted(detail, MakeCollectionsActivity.class);
        // Denied: the code's dialog.
        MakeCollectionsActivity denied = open(MakeCollectionsActivity.class, intent);
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.pression_tip5), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(((ImageView) denied.findViewById(R.id.qzcode)).getDrawable());
        // Granted: the order's QR image from the stand-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_WRITE);
        MakeCollectionsActivity collect = open(MakeCollectionsActivity.class, intent);
        assertEquals("150.00", text(collect, R.id.tv_price));
        ImageView qr = collect.findViewById(R.id.qzcode);
        waitFor(() -> qr.getDrawable() != null);
        assertEquals(400, BitmapFactory.decodeFile(Utils.getQZCodePicPath(collect)).getWidth());
    }

    @Test
    public void voiceReminderSwitchFlipsAndKeepsItsState() throws Exception {
        signIn(OWNER);
        MainActivity home = open(MainActivity.class, null);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        Switch voice = (Switch) menu.findItem(R.id.nav_notice).getActionView();
        assertFalse(voice.isChecked());
        menu.performIdentifierAction(R.id.nav_notice, 0);
        assertTrue(voice.isChecked());
        assertTrue(PreferenceUtils.getPrefBoolean("VoiceReminder", false));
        Menu again = ((NavigationView) open(MainActivity.class, null).findViewById(R.id.nav_view)).getMenu();
        assertTrue(((Switch) again.findItem(R.id.nav_notice).getActionView()).isChecked());
        again.performIdentifierAction(R.id.nav_notice, 0);
        assertFalse(((Switch) again.findItem(R.id.nav_notice).getActionView()).isChecked());
        assertFalse(PreferenceUtils.getPrefBoolean("VoiceReminder", true));
    }
}
