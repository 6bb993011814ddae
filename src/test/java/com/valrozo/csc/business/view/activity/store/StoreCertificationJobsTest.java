/*
 * Walks store certification through its screens. The entry routes each account by store state,
 * CreateShopActivity collects name, address, city, category and photo, CommitDocumentActivity
 * uploads licence and ID pictures with an SMS code, and StoreAuthingActivity refreshes the review.
 * Device services are played by test code: a shadow replaces Geocoder, LocationManager's shadow
 * gets a last known location, the camera's picture is written to the Uri the app asked for, and
 * gallery picks come from Gallery. Picker and camera results are handed back with receiveResult,
 * because Robolectric records activity starts without running them. Io work queues in requests, so
 * tests that need the city list call answer first.
 */
package com.valrozo.csc.business.view.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.Gallery;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.AddressEvent;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.widget.pickcategory.PickCategoryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Store certification (J10–J14) against the API stand-in. The device's part is played here: its
 * last known location and geocoder, its camera (writes the photo where the app asked) and its
 * gallery (a content Uri whose "_data" column is the picture's path).
 */
@Config(shadows = StoreCertificationJobsTest.DeviceGeocoder.class)
public class StoreCertificationJobsTest extends ApiTestCase {

    /**
     * Shared by the device helpers for permissions, the location service and file directories.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() throws Exception {
        // found is static and shared across tests, so it is emptied before each one.
        DeviceGeocoder.found = Collections.emptyList();
        // Granting these up front keeps permission prompts out of the flows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Gallery.install();
        // The shop screen reads its city list on the io scheduler: held until the test lets it
        // through.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(requests::add));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void entryRoutesByStateAndStep() throws Exception {
        signIn("13800000011");
        // An account with no store is sent on to CreateShopActivity by the entry button.
        assertEquals(CreateShopActivity.class.getName(), tapEntry(open(StoreAuthActivity.class, null))
                .getComponent().getClassName());
        // For these numbers the entry moves on by itself as soon as it opens, with no tap.
        Object[][] routes = {{"13800000012", StoreAuthingActivity.class}, {"13800000001", MainActivity.class},
                {"13800000002", MainActivity.class}, {"13800000013", StoreAuthFailActivity.class}};
        for (Object[] route : routes) {
            signIn((String) route[0]);
            StoreAuthActivity entry = open(StoreAuthActivity.class, null);
            // route[1] is stored as an Object, hence the unchecked cast.
            Intent next = waitForStarted(entry, (Class<? extends Activity>) route[1]);
            assertTrue(entry.isFinishing());
            // A rejected store's reason comes in the "FAIL" extra.
            if (route[1] == StoreAuthFailActivity.class) {
                assertEquals("营业执照照片不清晰，请重新上传", next.getStringExtra("FAIL"));
            }
        }
    }

    @Test
    public void createShopSendsTheStoreAndOpensItsDocuments() throws Exception {
        signIn("13800000011");
        // Placing the device first lets the screen prefill the address from the geocoder.
        placeDevice("建国路88号");
        CreateShopActivity shop = open(CreateShopActivity.class, tapEntry(open(StoreAuthActivity.class, null)));
        // Runs the queued io work, including the city list read.
        answer();
        assertEquals("建国路88号", text(shop, R.id.edt_address));
        assertEquals("13800000011", text(shop, R.id.edt_contact_phone));
        ((EditText) shop.findViewById(R.id.edt_shop_name)).setText("洁美家政");

        click(shop, R.id.tv_city);
        // Picks province 4, city 0 and district 2, then confirms.
        pick(4, 0, 2);
        assertEquals("广东省 广州市 天河区", text(shop, R.id.tv_city));

        click(shop, R.id.tv_sell_type);
        // The category picker is started for a result with request code 102.
        IntentForResult request = waitForRequest(shop, 102);
        PickCategoryActivity categories = open(PickCategoryActivity.class, request.intent);
        RecyclerView left = categories.findViewById(R.id.left_recycler);
        RecyclerView right = categories.findViewById(R.id.right_recycler);
        // Waits for four roots on the left and the first root's children on the right.
        waitFor(() -> left.getAdapter().getItemCount() == 4 && right.getAdapter().getItemCount() > 0);
        row(left, 1).performClick();
        waitFor(() -> "空调维修".equals(text(row(right, 0), R.id.tv_title)));
        row(right, 2).performClick();
        // The picker's result code and intent are delivered to the shop screen by hand.
        shadowOf(shop).receiveResult(request.intent, shadowOf(categories).getResultCode(),
                shadowOf(categories).getResultIntent());
        assertEquals("家电维修/冰箱维修", text(shop, R.id.tv_sell_type));

        File photo = takePhoto(shop, R.id.tv_upload_img);
        waitFor(() -> shop.findViewById(R.id.img_shop).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shop.findViewById(R.id.tv_upload_img).getVisibility());
        // Compression writes a "compress_" copy beside the photo.
        assertTrue(new File(photo.getParent(), "compress_" + photo.getName()).exists());

        click(shop, R.id.btn_next_step);
        // The store name is passed on to the documents screen.
        assertEquals("洁美家政", waitForStarted(shop, CommitDocumentActivity.class).getStringExtra("storeName"));
        assertTrue(shop.isFinishing());
        // The stand-in now holds the store: the entry goes on to its documents.
        assertEquals("洁美家政", tapEntry(open(StoreAuthActivity.class, null)).getStringExtra("storeName"));
    }

    @Test
    public void createShopNeedsEveryFieldAndTheAddressFollowsTheDevice() throws Exception {
        signIn("13800000011");
        CreateShopActivity shop = open(CreateShopActivity.class, null);
        // No location is placed, so the address stays empty.
        answer();
        assertEquals("", text(shop, R.id.edt_address));
        click(shop, R.id.btn_next_step);
        assertEquals(shop.getString(R.string.commit_tip), ShadowToast.getTextOfLatestToast());

        ((EditText) shop.findViewById(R.id.edt_shop_name)).setText("洁美家政");
        click(shop, R.id.tv_city);
        // With no rows given, pick just confirms what the columns already show.
        pick();
        click(shop, R.id.tv_sell_type);
        shadowOf(shop).receiveResult(waitForRequest(shop, 102).intent, Activity.RESULT_OK, new Intent()
                .putExtra("categoryCode1", "C01").putExtra("categoryName1", "家政服务")
                .putExtra("categoryCode2", "C0101").putExtra("categoryName2", "日常保洁"));
        pickFromGallery(shop, R.id.img_shop, picture("shop.png"));
        waitFor(() -> shop.findViewById(R.id.img_shop).getVisibility() == View.VISIBLE);
        // Toasts are reset so the check after the click can only match a toast from that click.
        ShadowToast.reset();
        click(shop, R.id.btn_next_step);
        // Every field but the address is filled, so commit_tip still shows.
        assertEquals(shop.getString(R.string.commit_tip), ShadowToast.getTextOfLatestToast());

        placeDevice("光华路5号");
        // The locate button fills the address with the geocoder's place.
        click(shop, R.id.img_location);
        assertEquals("光华路5号", text(shop, R.id.edt_address));
        click(shop, R.id.btn_next_step);
        waitForStarted(shop, CommitDocumentActivity.class);
    }

    @Test
    public void cityPickerFollowsEachLevelAndGivesTheDistrictCode() {
        CreateShopActivity shop = open(CreateShopActivity.class, null);
        // Events land in codes, which stays empty unless the picker posts.
        CityCodes listener = new CityCodes();
        List<String> codes = listener.codes;
        // Registered on the default bus and unregistered in finally, so it cannot hear later
        // tests.
        EventBus.getDefault().register(listener);
        try {
            // The screen is up before the city list is read, off its thread.
            click(shop, R.id.tv_city);
            // Before answer the city list has not been read, so the first column opens empty.
            View empty = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(0, views(empty, ListView.class).get(0).getAdapter().getCount());
            button(empty, "取消").performClick();
            // Runs the city list read, so the next opening has data.
            answer();

            click(shop, R.id.tv_city);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            List<ListView> columns = views(picker, ListView.class);
            assertEquals(3, columns.size());
            assertEquals(5, columns.get(0).getAdapter().getCount());
            // performItemClick(null, position, id) selects the fourth province, and the city
            // column refills for it.
            columns.get(0).performItemClick(null, 3, 3);
            assertEquals("宁波市", columns.get(1).getAdapter().getItem(1));
            columns.get(1).performItemClick(null, 1, 1);
            assertEquals("海曙区", columns.get(2).getAdapter().getItem(0));
            columns.get(2).performItemClick(null, 2, 2);
            button(picker, "确定").performClick();
            assertEquals("浙江省 宁波市 北仑区", text(shop, R.id.tv_city));
            // Confirming posts exactly one AddressEvent carrying the district's code.
            assertEquals(Collections.singletonList("330206"), codes);

            // Cancelling keeps the shown city and posts nothing.
            click(shop, R.id.tv_city);
            button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
            assertEquals("浙江省 宁波市 北仑区", text(shop, R.id.tv_city));
            assertEquals(1, codes.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void categoryPickerReturnsTheFirstRootWithTheTappedChild() {
        PickCategoryActivity picker = open(PickCategoryActivity.class, null);
        RecyclerView right = picker.findViewById(R.id.right_recycler);
        // With nothing held, the first root is selected by default and its three children fill the
        // right list.
        waitFor(() -> right.getAdapter().getItemCount() == 3);
        assertEquals("深度保洁", text(row(right, 1), R.id.tv_title));
        row(right, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The four extras are joined so one assertion checks them all.
        assertEquals("C01/家政服务/C0102/深度保洁", result.getStringExtra("categoryCode1") + "/"
                + result.getStringExtra("categoryName1") + "/" + result.getStringExtra("categoryCode2") + "/"
                + result.getStringExtra("categoryName2"));
    }

    @Test
    public void categoryPickerKeepsTheTappedRootsChildrenWhenAnEarlierReplyComesLate() {
        // Held requests run only when the test removes and runs them, so replies can come in any
        // order.
        holdRequests();
        PickCategoryActivity picker = open(PickCategoryActivity.class, null);
        RecyclerView left = picker.findViewById(R.id.left_recycler);
        RecyclerView right = picker.findViewById(R.id.right_recycler);
        // The first queued request is the root list, and idling the main looper delivers its
        // reply.
        requests.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The second root is tapped before the first root's children are in; its reply comes first.
        row(left, 1).performClick();
        // After the tap, index 0 holds the first root's children request and index 1 the second
        // root's. The second runs first, so the first root's reply arrives last.
        requests.remove(1).run();
        requests.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The right list still shows the children of the second root, the one tapped.
        assertEquals("空调维修", text(row(right, 0), R.id.tv_title));
        row(right, 0).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("C02/空调维修", result.getStringExtra("categoryCode1") + "/" + result.getStringExtra("categoryName2"));
    }

    @Test
    public void documentsGoInAndTheStoreWaitsForReview() throws Exception {
        // This account's store has no documents yet, so the entry opens the documents screen.
        signIn("13800000014");
        StoreAuthActivity entry = open(StoreAuthActivity.class, null);
        CommitDocumentActivity doc = open(CommitDocumentActivity.class, tapEntry(entry));
        assertEquals("顺心搬家", text(doc, R.id.tv_shop_name));
        assertEquals("13800000014", text(doc, R.id.tv_shop_phone));

        click(doc, R.id.tv_get_code);
        assertEquals(View.GONE, doc.findViewById(R.id.tv_get_code).getVisibility());
        waitFor(() -> server.lastSmsCode("13800000014") != null);
        ((EditText) doc.findViewById(R.id.edt_check_code)).setText(server.lastSmsCode("13800000014"));
        // Ten seconds in, the timer shows "50s", so it counts down from 60. Another 51 seconds, 61
        // in all, ends it and brings the link back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s", text(doc, R.id.tv_code_timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals(View.VISIBLE, doc.findViewById(R.id.tv_get_code).getVisibility());
        assertEquals(View.GONE, doc.findViewById(R.id.tv_code_timer).getVisibility());

        // Row 1 of the licence type picker is the personal licence.
        click(doc, R.id.tv_license_type);
        pick(1);
        assertEquals(doc.getString(R.string.license_type_personal), text(doc, R.id.tv_license_type));
        // Each sample link opens a dialog whose picture is checked by resource id.
        click(doc, R.id.tv_view_license_eg);
        assertEquals(R.mipmap.ic_license_eg, sample());
        click(doc, R.id.tv_view_id_eg);
        assertEquals(R.mipmap.ic_cd_card, sample());

        // The licence comes from the camera, and both ID sides from the gallery.
        takePhoto(doc, R.id.tv_upload_license_img);
        waitFor(() -> doc.findViewById(R.id.img_license).getVisibility() == View.VISIBLE);
        pickFromGallery(doc, R.id.tv_upload_people_img, picture("front.png"));
        waitFor(() -> doc.findViewById(R.id.img_people).getVisibility() == View.VISIBLE);
        pickFromGallery(doc, R.id.img_national, picture("back.png"));
        waitFor(() -> doc.findViewById(R.id.img_national).getVisibility() == View.VISIBLE);
        // Gallery picks go up as private files, as the camera's do.
        assertTrue(key(doc, "imgPeopleKey").startsWith("PRIVATE/"));
        assertTrue(key(doc, "imgNationalKey").startsWith("PRIVATE/"));

        // A full form with the right code starts the review screen. The success toast shows, and
        // both the entry and the documents screen finish.
        click(doc, R.id.btn_commit);
        waitForStarted(doc, StoreAuthingActivity.class);
        assertEquals(doc.getString(R.string.commit_license_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(doc.isFinishing());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void documentChecksComeInOrder() throws Exception {
        signIn("13800000014");
        CommitDocumentActivity doc = open(CommitDocumentActivity.class,
                new Intent().putExtra("storeName", "顺心搬家"));
        // A one-slot array lets the lambda hand back the latest toast.
        String[] tips = new String[1];
        Runnable commit = () -> {
            click(doc, R.id.btn_commit);
            tips[0] = ShadowToast.getTextOfLatestToast();
        };
        // On an empty form the licence photo is checked first.
        commit.run();
        assertEquals(doc.getString(R.string.pic_empty1), tips[0]);
        takePhoto(doc, R.id.img_license);
        waitFor(() -> doc.findViewById(R.id.img_license).getVisibility() == View.VISIBLE);
        commit.run();
        // The front ID picture is checked next.
        assertEquals(doc.getString(R.string.pic_empty2), tips[0]);
        // A picture gone from the device fails to upload, and the slot tapped says so.
        pickFromGallery(doc, R.id.tv_upload_people_img, new File(app.getFilesDir(), "gone.png"));
        waitForToast(doc.getString(R.string.upload_people_pic_failed));
        pickFromGallery(doc, R.id.tv_upload_people_img, picture("front.png"));
        waitFor(() -> doc.findViewById(R.id.img_people).getVisibility() == View.VISIBLE);
        commit.run();
        // The back ID picture is checked after that.
        assertEquals(doc.getString(R.string.pic_empty3), tips[0]);
        takePhoto(doc, R.id.tv_upload_national_img);
        waitFor(() -> doc.findViewById(R.id.img_national).getVisibility() == View.VISIBLE);
        ((EditText) doc.findViewById(R.id.edt_check_code)).setText("123456");
        commit.run();
        // With all pictures and a code in place but no licence type chosen, commit_tip shows.
        assertEquals(doc.getString(R.string.commit_tip), tips[0]);
        click(doc, R.id.tv_license_type);
        pick(0);
        // After the first tap the licence agreement is not accepted, so agree_license_tip shows.
        // The second tap accepts it.
        click(doc, R.id.layout_check_license);
        commit.run();
        assertEquals(doc.getString(R.string.agree_license_tip), tips[0]);
        click(doc, R.id.layout_check_license);
        commit.run();
        // Every local check passes, and the server rejects the code it never sent.
        waitForToast("验证码错误或已失效");
        assertFalse(doc.isFinishing());
    }

    @Test
    public void reviewRefreshFollowsTheStandInsDecision() throws Exception {
        signIn("13800000012");
        StoreAuthingActivity review = open(StoreAuthingActivity.class,
                waitForStarted(open(StoreAuthActivity.class, null), StoreAuthingActivity.class));
        // Cleared so the refresh can be seen writing staffType again.
        PreferenceUtils.setPrefString("staffType", "");
        click(review, R.id.tv_refresh);
        assertEquals("正在刷新认证结果，请稍侯！", ShadowToast.getTextOfLatestToast());
        // Refresh stores MASTER while the store is still under review, and the screen stays.
        waitFor(() -> "MASTER".equals(PreferenceUtils.getPrefString("staffType", "")));
        assertFalse(review.isFinishing());

        // Once the server approves, refresh goes on to MainActivity.
        server.review("13800000012", true, null);
        click(review, R.id.tv_refresh);
        waitForStarted(review, MainActivity.class);
        assertTrue(review.isFinishing());
    }

    @Test
    public void failedReviewShowsTheReasonAndStartsAgain() throws Exception {
        signIn("13800000012");
        StoreAuthingActivity review = open(StoreAuthingActivity.class,
                waitForStarted(open(StoreAuthActivity.class, null), StoreAuthingActivity.class));
        // A rejection's reason shows on StoreAuthFailActivity, and its re-auth link starts
        // CreateShopActivity again.
        server.review("13800000012", false, "身份证照片与店主不符");
        click(review, R.id.tv_refresh);
        StoreAuthFailActivity fail = open(StoreAuthFailActivity.class,
                waitForStarted(review, StoreAuthFailActivity.class));
        assertEquals("身份证照片与店主不符", text(fail, R.id.tv_fail_reason));
        click(fail, R.id.tv_re_auth);
        waitForStarted(fail, CreateShopActivity.class);
    }

    // ---- the device --------------------------------------------------------------------------

    /** The device's geocoder: names every place by the address set here. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so the test can set it for whatever Geocoder instance the app creates.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and maxResults are ignored, and found is returned as it is.
            return found;
        }
    }

    /** Hears the city picks. */
    public static class CityCodes {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onCity(AddressEvent event) {
            // Records each event's cityCode in arrival order.
            codes.add(event.bundle.getString("cityCode"));
        }
    }

    /** The device knows where it is, and its geocoder names the place. */
    private void placeDevice(String place) {
        // The coordinates can be any values, since the geocoder shadow ignores them.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.4605);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(place);
        // From here every geocoder lookup returns this one address, named by place.
        DeviceGeocoder.found = Collections.singletonList(address);
    }

    /** Taps the slot, chooses the camera, which writes a picture where the app asked. */
    private File takePhoto(Activity screen, int slot) throws Exception {
        click(screen, slot);
        // The chooser's camera item starts capture for a result with request code 101.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_camera).performClick();
        IntentForResult capture = waitForRequest(screen, 101);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo goes into the app's external Pictures directory, named by the last segment of
        // the EXTRA_OUTPUT Uri.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Gallery.write(photo);
        // RESULT_OK comes with no data, because the picture is already at the output Uri.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return photo;
    }

    /** Taps the slot, chooses the gallery, and picks the picture. */
    private static void pickFromGallery(Activity screen, int slot, File picture) {
        click(screen, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_album).performClick();
        // Gallery picks use request code 100 and ACTION_PICK.
        IntentForResult pick = waitForRequest(screen, 100);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result's data is a Gallery Uri for the file.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Gallery.of(picture)));
    }

    private File picture(String name) throws Exception {
        // Writes a picture under the app's files directory and returns that file.
        return Gallery.write(new File(app.getFilesDir(), name));
    }

    // ---- screens -----------------------------------------------------------------------------

    /** Taps the entry's button until the status is in and it opens the next screen. */
    private static Intent tapEntry(StoreAuthActivity entry) {
        Intent[] next = new Intent[1];
        // Each poll taps again, because a tap starts nothing until the status is in. The first
        // recorded start ends the wait.
        waitFor(() -> {
            entry.findViewById(R.id.layout_auth).performClick();
            return (next[0] = shadowOf(entry).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private static IntentForResult waitForRequest(Activity screen, int requestCode) {
        IntentForResult[] request = new IntentForResult[1];
        // Polls until a start for result is recorded.
        waitFor(() -> (request[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // The same start is also queued as a plain start. Consuming it keeps a later
        // waitForStarted from returning it.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(requestCode, request[0].requestCode);
        return request[0];
    }

    /** Picks a row in each column of the picker on screen, then confirms. */
    private static void pick(int... rows) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> columns = views(picker, ListView.class);
        // Columns are in layout order. Giving fewer rows than columns leaves the later columns as
        // they are.
        for (int i = 0; i < rows.length; i++) {
            columns.get(i).performItemClick(null, rows[i], rows[i]);
        }
        button(picker, "确定").performClick();
    }

    /** The picture resource of the sample dialog on screen. */
    private static int sample() {
        // Returns the resource id of the first ImageView holding a drawable, or 0 when none does.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (ImageView image : views(dialog, ImageView.class)) {
            if (image.getDrawable() != null) {
                return shadowOf(image.getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    private static TextView button(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // contentEquals compares with any CharSequence, so styled text matches by its
            // characters.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first with the root before its children, so matches come in layout order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The upload key the documents screen keeps for a slot. */
    private static String key(CommitDocumentActivity doc, String field) throws Exception {
        // getDeclaredField reaches the private field, and setAccessible opens it for reading.
        java.lang.reflect.Field key = CommitDocumentActivity.class.getDeclaredField(field);
        key.setAccessible(true);
        return (String) key.get(doc);
    }

}
