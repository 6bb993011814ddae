package com.valrozo.csc.business.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.user.MineActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the bank-card, wallet and pay-password tests: the seeded owner (balance 1250.00, deposit
 * 500.00, no card, no pay password) on the "mine" screen, from which the app opens the money screens.
 */
public abstract class WalletTestCase extends ApiTestCase {

    protected static final String OWNER = "13800000001";
    protected static final String PAY_PWD = "135790";
    protected static final String ICBC = "6222021234567890123";

    /** Butterknife takes one click per main-loop turn: let the loop turn between clicks. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    protected MineActivity openMine() throws Exception {
        signIn(OWNER);
        MineActivity mine = open(MineActivity.class, null);
        waitFor(() -> !storeUid().isEmpty());
        return mine;
    }

    /** Clicks a view of the screen and builds the screen it starts. */
    protected <T extends Activity> T follow(Activity from, int viewId, Class<T> next) {
        tap(from.findViewById(viewId));
        return open(next, waitForStarted(from, next));
    }

    /** Types digits one key at a time into a 6-box code widget, as the keyboard does. */
    protected static void type(View codeWidget, String digits) {
        for (char c : digits.toCharArray()) {
            ((EditText) codeWidget.findViewById(R.id.et_code)).setText(String.valueOf(c));
        }
    }

    protected static void deleteKeys(View codeWidget, int times) {
        for (int i = 0; i < times; i++) {
            codeWidget.findViewById(R.id.et_code).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    protected static String storeUid() {
        return PreferenceUtils.getPrefString("storeUid", "");
    }

    // ---- setting the scene after openMine, with the requests the app sends ---------------------

    /** Posts {name: value, ...} as the signed-in user; returns the reply, which must succeed. */
    protected static JsonObject post(String url, String... fields) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(url)
                .header("xtoken", PreferenceUtils.getPrefString("refreshToken", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), "200", reply.get("code").getAsString());
            return reply;
        }
    }

    /** The SMS check CheckAccountActivity makes: a safe code good for one use. */
    protected static String safeCode() throws Exception {
        post(ServerAddress.SMSVCODE, "phone", OWNER, "type", "ACCOUNT_SAFE");
        return post(ServerAddress.ACCOUNT_SAFE, "phone", OWNER, "smsCode", server.lastSmsCode(OWNER))
                .get("data").getAsString();
    }

    protected static void bindCard(String cardNo) throws Exception {
        String safe = safeCode();
        post(ServerAddress.BIND_BANK_CARD, "bankCardNo", cardNo, "idcard", safe, "name", "张店长",
                "storeUid", storeUid(), "safeCode", safe);
    }

    protected static void setPayPassword() throws Exception {
        post(ServerAddress.SET_PAYMENT_PWD, "payPssword", PAY_PWD, "safeCode", safeCode(), "storeUid", storeUid());
    }
}
