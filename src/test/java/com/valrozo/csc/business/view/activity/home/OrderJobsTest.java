/*
 * Exercises the home screen's four order lists (waiting, unpaid, finished, cancelled), the order
 * detail screen and the price and collection screens against the server, signing in as the owner
 * or the staff account first. Most tests go through home(), which waits until every tab holds its
 * seeded rows, and later counts are measured against that baseline. The tests then tap rows,
 * buttons and dialogs and wait for a toast, a started intent or a reloaded list. Prices are typed
 * in yuan and come back from the server in fen, so both directions are checked. holdRequests() and
 * answer() let some tests choose when server replies arrive, so a state in between can be
 * inspected.
 */
package com.valrozo.csc.business.view.activity.home;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.OrderData;
import com.valrozo.csc.business.view.activity.home.adapter.OrderItemAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J15–J21 and J23: the home screen's order lists, the order detail and its actions, collection. */
public class OrderJobsTest extends OrderTestCase {

    /**
     * Granted before a collection screen opens so it can make its QR code without asking; the two
     * entries line up with the two denial results the permission test sends.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * count() returns -1 until a page's fragment view exists, so this wait also covers pages that
     * are not made yet. The counts 3, 2, 2 and 1 are the baseline later asserts compare with:
     * starting o2's service, for example, turns the first two into 2 and 3.
     */
    private MainActivity home() {
        MainActivity home = open(MainActivity.class, null);
        // CREATED o1 o2 o3, UNPAY o5 o4, FINISH o6 o7, CANCEL o8 (newest first)
        waitFor(() -> count(home, 0) == 3 && count(home, 1) == 2 && count(home, 2) == 2 && count(home, 3) == 1);
        return home;
    }

    /**
     * Posts straight to the server, outside the app's screens, to set up data the UI then reads.
     * It sends the saved refresh token as xtoken, so it must run after signIn. It runs
     * synchronously and returns the raw body text.
     */
    private static String post(String url, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(url).post(body)
                .header("xtoken", PreferenceUtils.getPrefString("refreshToken", "")).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Picks staff row i in the dispatch dialog just opened, and confirms. */
    private static void dispatch(int staff) {
        // The caller must already have opened the dialog with a tap, since the latest dialog is
        // the one used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_patch_worker);
        // The staff rows load after the dialog opens, so row taps wait for all three.
        waitFor(() -> list.getAdapter().getItemCount() == 3); // 0001 0002 0003
        // Confirming before a pick must show the none-picked toast and leave the dialog open;
        // every dispatch checks this first.
        click(dialog.findViewById(R.id.tv_patch_confirm));
        assertEquals(s(R.string.patch_worker_none), ShadowToast.getTextOfLatestToast());
        // The argument is a row index in list order: dispatch(2) picks the third row, which the
        // dispatch test later reads back as staff 0003.
        click(row(list, staff));
        click(dialog.findViewById(R.id.tv_patch_confirm));
        // The dialog closes only once the dispatch is accepted, so callers can go on to check the
        // reloaded list.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void homeShowsTheOwnersDrawerHeaderAndEachStatesOrdersWhoseRowsOpenTheirDetail() throws Exception {
        signIn(OWNER);
        // Builds a 48x48 PNG, uploads it, takes data.ossKey from the JSON reply and saves it as
        // u1's avatar, so the drawer header has a real image to load rather than the placeholder.
        ByteArrayOutputStream png = new ByteArrayOutputStream(); // the owner's avatar
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        String upload = post(ServerAddress.UPLOAD_IMG, new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build());
        String key = JsonParser.parseString(upload).getAsJsonObject().getAsJsonObject("data").get("ossKey").getAsString();
        post(ServerAddress.UPDATE_WORKER_INFO, RequestBody.create(MediaType.parse("application/json"),
                "{\"staffUid\":\"u1\",\"avatar\":\"" + key + "\"}"));

        MainActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.nav_store));
        View header = nav.getHeaderView(0);
        assertEquals("张店长", text(header, R.id.tv_user_name));
        // The service text arrives through a later load, so it is waited for, while the name is
        // already set.
        waitFor(() -> "日常保洁".equals(text(header, R.id.tv_user_service)));
        ImageView avatar = header.findViewById(R.id.img_user_header);
        // The placeholder's intrinsic width lets the next wait tell the loaded avatar from the
        // placeholder drawable.
        int placeholder = RuntimeEnvironment.getApplication().getDrawable(R.mipmap.ic_order_avatar).getIntrinsicWidth();
        waitFor(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() != placeholder);
        // One entry per tab, matching each list's newest-first order.
        String[] firstContacts = {"陈女士", "郑女士", "陈女士", "何女士"};
        for (int tab = 0; tab < 4; tab++) {
            assertEquals(firstContacts[tab], text(row(list(home, tab), 0), R.id.tv_user_name));
        }
        assertEquals("北京市 北京市 朝阳区 光华路5号1单元302", text(row(list(home, 0), 0), R.id.tv_address));
        click(row(list(home, 0), 0));
        // Opening the detail from the intent home actually started makes the test go through the
        // same orderFormUid extra the row tap sets.
        OrderDetailActivity detail = open(OrderDetailActivity.class, waitForStarted(home, OrderDetailActivity.class));
        waitFor(() -> "SO2001".equals(text(detail, R.id.tv_order_number)));
        assertEquals("13900000001", text(detail, R.id.tv_phone));
        assertEquals("家里有宠物，请提前联系", text(detail, R.id.tv_marks));
    }

    @Test
    public void listButtonsFollowEachStateAndTheAccount() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        View o1 = row(list(home, 0), 0);
        View o2 = row(list(home, 0), 1);
        // o1 is tomorrow's and nobody's: it can be dispatched, not started by the owner
        assertEquals(s(R.string.order_item33), text(o1, R.id.tv_status));
        assertEquals(s(R.string.order_item11), text(o1, R.id.btn_dispatch));
        // o1 belongs to nobody, so its dispatch button still takes taps.
        assertTrue(o1.findViewById(R.id.btn_dispatch).isClickable());
        assertEquals(GONE, shown(o1, R.id.btn_start));
        // o2 is today's and the owner's: dispatched, and it can be started
        assertEquals(s(R.string.order_item10), text(o2, R.id.tv_status));
        assertEquals(s(R.string.order_item42), text(o2, R.id.btn_dispatch));
        // Once dispatched, the button is shown as selected and no longer takes taps.
        assertTrue(o2.findViewById(R.id.btn_dispatch).isSelected());
        assertFalse(o2.findViewById(R.id.btn_dispatch).isClickable());
        assertEquals(VISIBLE, shown(o2, R.id.btn_start));
        // The owner gets a start button only on orders assigned to the owner.
        assertEquals(GONE, shown(row(list(home, 0), 2), R.id.btn_start)); // o3 is staff 0002's
        // UNPAY: a finish button only, spent once the service is finished (o5)
        View o5 = row(list(home, 1), 0);
        View o4 = row(list(home, 1), 1);
        assertEquals(GONE, shown(o4, R.id.btn_dispatch));
        assertEquals(s(R.string.order_item28), text(o4, R.id.btn_start));
        assertTrue(o5.findViewById(R.id.btn_start).isSelected());
        assertFalse(o5.findViewById(R.id.btn_start).isClickable());
        assertFalse(o4.findViewById(R.id.btn_start).isSelected());
        assertTrue(o4.findViewById(R.id.btn_start).isClickable());
        // FINISH and CANCEL: no buttons
        assertEquals(s(R.string.order_item4), text(row(list(home, 2), 0), R.id.tv_status));
        assertEquals(GONE, shown(row(list(home, 2), 0), R.id.layout_btn));
        assertEquals(GONE, shown(row(list(home, 3), 0), R.id.layout_btn));

        // The list's finish button finishes o4's service, and the reloaded list shows it spent.
        click(o4.findViewById(R.id.btn_start));
        // The toast confirms the finish; the list then reloads, so the rows are found again below
        // rather than through o4's old view.
        waitForToast(s(R.string.order_item37));
        // o4 stays unpaid, so the tab still holds 2 rows and o4 is still the second.
        waitFor(() -> count(home, 1) == 2 && row(list(home, 1), 1).findViewById(R.id.btn_start).isSelected());
        assertFalse(row(list(home, 1), 1).findViewById(R.id.btn_start).isClickable());
        // The list's start button opens the detail, where the service is started.
        click(row(list(home, 0), 1).findViewById(R.id.btn_start));
        // The list's start button does not start the service itself; it opens the detail with o2's
        // orderFormUid.
        assertEquals("o2", waitForStarted(home, OrderDetailActivity.class).getStringExtra("orderFormUid"));

        // Staff: the staff menu, no dispatching, a start button on its own order (o3) only.
        signIn(STAFF);
        MainActivity staffHome = home();
        Menu menu = ((NavigationView) staffHome.findViewById(R.id.nav_view)).getMenu();
        assertNull(menu.findItem(R.id.nav_store));
        assertNotNull(menu.findItem(R.id.nav_order));
        for (int i = 0; i < 3; i++) {
            assertEquals(GONE, shown(row(list(staffHome, 0), i), R.id.btn_dispatch));
            // Only the third row (o3, this staff member's own) gets a start button, and no row can
            // be dispatched.
            assertEquals(i == 2 ? VISIBLE : GONE, shown(row(list(staffHome, 0), i), R.id.btn_start));
        }
    }

    @Test
    public void aReusedRowShowsTheButtonsOfItsNewOrder() throws Exception {
        signIn(OWNER);
        MainActivity home = open(MainActivity.class, null);
        Gson gson = new Gson();
        // Builds the list adapter directly on three orders, so one holder can be bound to each in
        // turn and any state left from the previous order would show.
        RecyclerView.Adapter adapter = new OrderItemAdapter(home, Arrays.asList(
                gson.fromJson("{\"state\":\"CREATED\",\"startTime\":\"2026-01-02 10:00:00\",\"mine\":false}", OrderData.class),
                gson.fromJson("{\"state\":\"UNPAY\",\"startTime\":\"2026-01-02 10:00:00\",\"orderServiceState\":\"FINISHED\"}", OrderData.class),
                gson.fromJson("{\"state\":\"CREATED\",\"startTime\":\"2026-01-02 10:00:00\",\"mine\":true}", OrderData.class)), null);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(home), 0);
        View start = row.itemView.findViewById(R.id.btn_start);
        // A created order that is not the account's own has no start button.
        adapter.bindViewHolder(row, 0);
        assertEquals(GONE, start.getVisibility());
        adapter.bindViewHolder(row, 1); // unpaid: the finish button, spent
        assertEquals(VISIBLE, start.getVisibility());
        // Rebinding after the spent finish button must reset both selected and clickable, not only
        // visibility.
        adapter.bindViewHolder(row, 2); // the owner's own created order: a start button that takes taps
        assertTrue(start.isClickable());
        assertFalse(start.isSelected());
    }

    @Test
    public void aTapWhileTheListReloadsIsIgnored() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        View o5 = row(list(home, 1), 0);
        // Held requests keep the reload below pending, so the lists stay empty while the taps
        // land.
        holdRequests();
        EventBusHelper.orderFinishSuccessful(); // the unpaid and finished lists empty and ask again
        // Both taps hit a row whose order has left the list; neither may start a screen.
        click(o5);
        click(o5.findViewById(R.id.btn_start));
        assertNull(shadowOf(home).getNextStartedActivity());
        // Releasing the held reply refills the unpaid tab with its two orders.
        answer();
        assertEquals(2, count(home, 1));
    }

    @Test
    public void aReusedStaffRowShowsItsOwnPick() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        click(row(list(home, 0), 0).findViewById(R.id.btn_dispatch)); // o1
        RecyclerView staff = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_patch_worker);
        waitFor(() -> staff.getAdapter().getItemCount() == 3);
        RecyclerView.Adapter adapter = staff.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(staff, 0);
        View checkbox = row.itemView.findViewById(R.id.checkbox);
        // The pick is kept by the adapter rather than by the row view, so binding other rows must
        // not carry it over.
        adapter.bindViewHolder(row, 0);
        click(row.itemView); // 0001 picked
        adapter.bindViewHolder(row, 1);
        assertFalse(checkbox.isSelected());
        adapter.bindViewHolder(row, 0);
        assertTrue(checkbox.isSelected());
    }

    @Test
    public void listsLoadTwentyAPageUntilAnEmptyPageAgainAfterAReloadAndShowTheEmptyViewWhenThereAreNone() throws Exception {
        signIn("13800000012"); // store s3: 21 waiting orders and no others
        holdRequests();
        // Opened while requests are held so that each page's reply is released by hand.
        MainActivity home = open(MainActivity.class, null);
        answer();
        // Pages hold 20 rows: 21 waiting orders give a full page 1 and one row on page 2.
        assertEquals(20, count(home, 0));
        // Scrolling far past the end asks for the next page; exactly one request is outstanding.
        list(home, 0).scrollBy(0, 100000); // the end asks for page 2
        assertEquals(1, requests.size());
        answer();
        assertEquals(21, count(home, 0));
        list(home, 0).scrollBy(0, 100000);
        assertEquals(1, requests.size());
        answer(); // page 3 is empty: the list keeps its rows and asks for no more
        assertEquals(21, count(home, 0));
        // A list that has rows keeps its refresh layout and hides the empty view, even after an
        // empty page.
        assertEquals(VISIBLE, shown(page(home, 0), R.id.refreshLayout));
        assertEquals(GONE, shown(page(home, 0), R.id.layout_empty));
        // After the empty page the list is marked as ended, so a drag at its end sends nothing.
        dragUp(list(home, 0));
        assertTrue(requests.isEmpty());
        // The 21st row (index 20) is the one page 2 added.
        assertEquals("客户01", text(row(list(home, 0), 20), R.id.tv_user_name));
        // A dispatch reloads the list from page 1, and its end asks for page 2 again.
        click(row(list(home, 0), 0).findViewById(R.id.btn_dispatch));
        // Releases the staff list the dispatch dialog asks for.
        answer();
        RecyclerView staff = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_patch_worker);
        click(row(staff, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_patch_confirm));
        // After the dispatch the list holds only page 1 again, and the next scroll requests page
        // 2, so the ended mark set by the empty page was cleared by the reload.
        answer();
        assertEquals(20, count(home, 0));
        list(home, 0).scrollBy(0, 100000);
        assertEquals(1, requests.size());
        answer();
        assertEquals(21, count(home, 0));
        // A state without orders shows the empty view.
        assertEquals(VISIBLE, shown(page(home, 3), R.id.layout_empty));
        assertEquals(GONE, shown(page(home, 3), R.id.refreshLayout));
    }

    @Test
    public void detailShowsEachStatesTitlePriceAndButton() throws Exception {
        signIn(OWNER);
        OrderDetailActivity d = detail("o1"); // CREATED, no price, nobody's
        assertEquals(s(R.string.mine_item14), text(d, R.id.tv_status_title));
        // An order without a price shows a prompt in place of an amount.
        assertEquals(s(R.string.order_item34), text(d, R.id.tv_order_price));
        // Nobody's order, so the staff field on the detail still opens dispatch.
        assertTrue(d.findViewById(R.id.layout_patch_worker).isClickable());
        assertEquals(GONE, shown(d, R.id.btn_start));
        d = detail("o4"); // UNPAY, in service
        assertEquals(s(R.string.order_item6), text(d, R.id.tv_status_title));
        // The amount comes back from fen with two decimals, as 180.00.
        assertEquals(s(R.string.order_item26) + "180.00", text(d, R.id.tv_order_price));
        assertEquals(VISIBLE, shown(d, R.id.layout_payment_code));
        assertEquals(s(R.string.order_item28), text(d, R.id.btn_start));
        assertTrue(d.findViewById(R.id.btn_start).isClickable());
        d = detail("o5"); // UNPAY, service finished
        assertTrue(d.findViewById(R.id.btn_start).isSelected());
        assertFalse(d.findViewById(R.id.btn_start).isClickable());
        d = detail("o6"); // FINISH, paid
        assertEquals(s(R.string.order_item29), text(d, R.id.tv_status_title));
        assertEquals(s(R.string.order_item31) + "160.00", text(d, R.id.tv_order_price));
        assertEquals(GONE, shown(d, R.id.layout_payment_code));
        // Once paid, the payment code is replaced by the finished section.
        assertEquals(VISIBLE, shown(d, R.id.layout_finished));
        assertEquals(GONE, shown(d, R.id.btn_start));
        d = detail("o8"); // CANCEL
        assertEquals(s(R.string.order_item30), text(d, R.id.tv_status_title));
        assertEquals(GONE, shown(d, R.id.btn_start));
    }

    @Test
    public void dispatchFromTheListSendsThePickedStaffWhomTheListAndDetailShow() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        click(row(list(home, 0), 0).findViewById(R.id.btn_dispatch)); // o1
        // Picks the third staff row, 0003.
        dispatch(2);
        // The row count stays 3 because a dispatched order stays in the waiting tab; only its
        // button text changes.
        waitFor(() -> count(home, 0) == 3 && s(R.string.order_item42).equals(text(row(list(home, 0), 0), R.id.btn_dispatch)));
        click(row(list(home, 0), 0));
        OrderDetailActivity detail = open(OrderDetailActivity.class, waitForStarted(home, OrderDetailActivity.class));
        waitFor(() -> text(detail, R.id.tv_order_number).length() > 0);
        // The detail's staff grid shows the dispatched staff number in its first cell.
        assertEquals("0003", staffNo(detail, 0));
        // With staff assigned, the detail no longer opens dispatch.
        assertFalse(detail.findViewById(R.id.layout_patch_worker).isClickable());
    }

    @Test
    public void startServiceIsRefusedWithoutAPriceAndMovesAPricedOrderToUnpay() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        // o1 has no price: the owner takes it through the detail's dispatch, and cannot start it.
        OrderDetailActivity o1 = detail("o1");
        // The detail has its own dispatch entry, which opens the same dialog as the list.
        click(o1.findViewById(R.id.layout_patch_worker));
        // Taking the first row assigns o1 to the owner's own staff number, so its start button
        // appears.
        dispatch(0);
        waitFor(() -> shown(o1, R.id.btn_start) == VISIBLE);
        assertEquals("0001", staffNo(o1, 0));
        click(o1.findViewById(R.id.btn_start));
        // The toast is read without waiting: the missing price is refused on the tap.
        assertEquals(s(R.string.order_item39), ShadowToast.getTextOfLatestToast());
        // o2 has one.
        OrderDetailActivity o2 = detail("o2");
        click(o2.findViewById(R.id.btn_start));
        waitForToast(s(R.string.order_item40));
        waitFor(() -> s(R.string.order_item6).equals(text(o2, R.id.tv_status_title)));
        assertEquals(s(R.string.order_item28), text(o2, R.id.btn_start));
        // Starting moves o2 from the waiting tab to the unpaid tab: 3 and 2 become 2 and 3.
        waitFor(() -> count(home, 0) == 2 && count(home, 1) == 3);
    }

    @Test
    public void finishServiceFromTheDetailSpendsItsButtonThereAndInTheList() throws Exception {
        signIn(OWNER);
        MainActivity home = home();
        // For an unpaid order the detail's start button is the finish button.
        TextView finish = detail("o4").findViewById(R.id.btn_start);
        click(finish);
        waitForToast(s(R.string.order_item37));
        waitFor(finish::isSelected);
        assertFalse(finish.isClickable());
        // The list reloads with o4 still second in the unpaid tab, now spent like o5.
        waitFor(() -> count(home, 1) == 2 && row(list(home, 1), 1).findViewById(R.id.btn_start).isSelected());
        assertFalse(row(list(home, 1), 1).findViewById(R.id.btn_start).isClickable());
    }

    @Test
    public void setPriceSendsFenAndTheDetailAndCollectionShowTheNewPrice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        signIn(OWNER);
        OrderDetailActivity detail = detail("o1");
        click(detail.findViewById(R.id.tv_order_price));
        Intent intent = waitForStarted(detail, MakeCollectionsActivity.class);
        MakeCollectionsActivity collect = open(MakeCollectionsActivity.class, intent);
        // o1 has no price yet, so the collection screen hides the amount.
        assertEquals(GONE, shown(collect, R.id.layout_price));
        click(collect.findViewById(R.id.layout_set_price));
        MakeCollectionsSetPriceActivity set = open(MakeCollectionsSetPriceActivity.class,
                waitForStarted(collect, MakeCollectionsSetPriceActivity.class));
        ((EditText) set.findViewById(R.id.tv_price)).setText("12.345");
        click(set.findViewById(R.id.btn_ok));
        assertEquals(s(R.string.baozhengjin18), ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.tv_price)).setText("12.3");
        click(set.findViewById(R.id.btn_ok));
        waitForToast(s(R.string.order_item41));
        // An accepted price closes the set screen, and the detail and collection screens already
        // open update in place with the text as typed.
        assertTrue(set.isFinishing());
        assertEquals(s(R.string.order_item26) + "12.3", text(detail, R.id.tv_order_price));
        assertEquals("12.3", text(collect, R.id.tv_price));
        ImageView qr = collect.findViewById(R.id.qzcode);
        waitFor(() -> qr.getDrawable() != null);
        // The stand-in keeps 1230 fen.
        assertEquals(s(R.string.order_item26) + "12.30", text(detail("o1"), R.id.tv_order_price));
        click(detail.findViewById(R.id.layout_payment_code));
        intent = waitForStarted(detail, MakeCollectionsActivity.class);
        // The collection screen's orderPrice extra carries the price in fen as a string.
        assertEquals("1230", intent.getStringExtra("orderPrice"));
        assertEquals("12.30", text(open(MakeCollectionsActivity.class, intent), R.id.tv_price));
    }

    @Test
    public void pricesGoInAsYuanAndComeBackFromFen() throws Exception {
        signIn(OWNER);
        Intent o1 = new Intent().putExtra("orderFormUid", "o1");
        // Each pair is input and displayed result: 0.05 yuan is 5 fen and reads back as 0.05; 100
        // is 10000 fen and reads back as 100.00.
        for (String[] price : new String[][]{{"0.05", "0.05"}, {"100", "100.00"}}) {
            // Reset so the wait sees this round's toast, not the previous one.
            ShadowToast.reset();
            MakeCollectionsSetPriceActivity set = open(MakeCollectionsSetPriceActivity.class, o1);
            ((EditText) set.findViewById(R.id.tv_price)).setText(price[0]);
            click(set.findViewById(R.id.btn_ok));
            waitForToast(s(R.string.order_item41));
            assertEquals(s(R.string.order_item26) + price[1], text(detail("o1"), R.id.tv_order_price));
        }
        MakeCollectionsSetPriceActivity set = open(MakeCollectionsSetPriceActivity.class, o1);
        // Empty input, a leading zero, a missing integer part and a trailing dot are each refused
        // with the same toast; one screen serves all four, since a refusal keeps it open.
        for (String bad : new String[]{"", "01", ".5", "1."}) {
            ShadowToast.reset();
            ((EditText) set.findViewById(R.id.tv_price)).setText(bad);
            click(set.findViewById(R.id.btn_ok));
            // The failing input is passed as the assertion message so a failure names it.
            assertEquals(bad, s(R.string.baozhengjin18), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void collectionShowsTheStandInsQrCodeOnlyWithStoragePermission() throws Exception {
        signIn(OWNER);
        OrderDetailActivity detail = detail("o2");
        click(detail.findViewById(R.id.layout_payment_code));
        Intent intent = waitForStarted(detail, MakeCollectionsActivity.class);
        MakeCollectionsActivity denied = open(MakeCollectionsActivity.class, intent);
        // The collection screen asks for storage on opening; the test answers as the system would,
        // with both permissions denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.pression_tip5), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Without storage no QR code is drawn.
        assertNull(((ImageView) denied.findViewById(R.id.qzcode)).getDrawable());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A fresh screen from the same intent now runs with the permissions granted.
        MakeCollectionsActivity collect = open(MakeCollectionsActivity.class, intent);
        assertEquals("150.00", text(collect, R.id.tv_price));
        ImageView qr = collect.findViewById(R.id.qzcode);
        waitFor(() -> qr.getDrawable() != null);
        // The saved QR image is decoded from the file the screen wrote and is 400 pixels wide.
        assertEquals(400, BitmapFactory.decodeFile(Utils.getQZCodePicPath(collect)).getWidth());
    }

    @Test
    public void voiceReminderSwitchFlipsAndKeepsItsState() throws Exception {
        signIn(OWNER);
        Menu menu = ((NavigationView) open(MainActivity.class, null).findViewById(R.id.nav_view)).getMenu();
        Switch voice = (Switch) menu.findItem(R.id.nav_notice).getActionView();
        // The switch starts off when no VoiceReminder preference is saved.
        assertFalse(voice.isChecked());
        // Triggering the menu item flips the switch and saves the new value.
        menu.performIdentifierAction(R.id.nav_notice, 0);
        assertTrue(voice.isChecked());
        assertTrue(PreferenceUtils.getPrefBoolean("VoiceReminder", false));
        // A new home screen reads the saved value back into its switch.
        Menu again = ((NavigationView) open(MainActivity.class, null).findViewById(R.id.nav_view)).getMenu();
        assertTrue(((Switch) again.findItem(R.id.nav_notice).getActionView()).isChecked());
        again.performIdentifierAction(R.id.nav_notice, 0);
        assertFalse(((Switch) again.findItem(R.id.nav_notice).getActionView()).isChecked());
        // Reading with a default of true shows that false was actually saved.
        assertFalse(PreferenceUtils.getPrefBoolean("VoiceReminder", true));
    }
}
