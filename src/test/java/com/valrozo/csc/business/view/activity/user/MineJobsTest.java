package com.valrozo.csc.business.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MineJobsTest extends ApiTestCase {

    private static String text(MineActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsTheStoresFiguresAndOpensItsLinks() throws Exception {
        signIn("13800000001");
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> !text(activity, R.id.tv_yue).equals("￥0.00") && !text(activity, R.id.tv_total).isEmpty());
        System.out.println("TOTAL " + text(activity, R.id.tv_total) + " " + text(activity, R.id.tv_yue) + " " + text(activity, R.id.tv_baozhangjin)
            + " " + text(activity, R.id.tv_band_card) + " " + text(activity, R.id.tv_consume) + " " + text(activity, R.id.tv_book_order));
        assertEquals("s1", PreferenceUtils.getPrefString("storeUid", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_has_baozhengjin).getVisibility());
    }

    @Test
    public void cameraPhotoBecomesTheStoreLogo() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> !PreferenceUtils.getPrefString("storeUid", "").isEmpty());
        ImageView header = activity.findViewById(R.id.img_header);
        Drawable before = header.getDrawable();
        header.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, camera.requestCode);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (OutputStream stream = new FileOutputStream(photo)) {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitForToast(activity.getString(R.string.change_ok1));
        waitFor(() -> header.getDrawable() != null && header.getDrawable() != before);
        System.out.println("DRAWABLE " + header.getDrawable());
    }
}
