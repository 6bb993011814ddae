/*
 * Checks that each page opened by AgreementActivity shows the right toolbar title, and that the
 * URL its WebView loads is served with the matching HTML title. read builds the screen from an
 * intent, takes the last loaded URL from the WebView's shadow and fetches it with OkHttp. Pages
 * are reached either through the two clickable spans on the code-login screen or through an
 * agreementType extra.
 */
package com.valrozo.csc.business.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.login.LoginByCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** J8: the agreements and About, each page served by the stand-in. */
public class AgreementJobsTest extends ApiTestCase {

    /** Opens the page, checks its title and that the address it loads serves the page named. */
    private static void read(Intent intent, int title, String served) throws Exception {
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        String name = page.getString(title);
        assertEquals(name, ((TextView) page.findViewById(R.id.base_toolbar_middle_title)).getText().toString());
        // Robolectric's WebView only records the URL, so the page is fetched separately.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // try-with-resources closes the response, and the URL is the assertion message so a
        // failure names the page.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            assertTrue(url, response.body().string().contains("<title>" + served + "</title>"));
        }
    }

    @Test
    public void theLoginScreensAgreementLinksOpenTheirPages() throws Exception {
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        TextView text = login.findViewById(R.id.tv_agreement);
        // The agreement text carries exactly two ClickableSpans: the first opens agreement_title
        // and the second agreement_title2.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        read(waitForStarted(login, AgreementActivity.class), R.string.agreement_title, "用户协议");
        links[1].onClick(text);
        read(waitForStarted(login, AgreementActivity.class), R.string.agreement_title2, "服务者协议");
    }

    @Test
    public void everyAgreementTypeHasItsTitleAndPage() throws Exception {
        int[] titles = {R.string.agreement_title3, R.string.agreement_title4, R.string.about};
        // The store agreement (4) is addressed at the service agreement's page.
        String[] pages = {"提现协议", "服务者协议", "关于我们"};
        // Types 3 to 5 index both arrays at type − 3, so type 5 reads titles[2], the about title,
        // and pages[2].
        for (int type = 3; type <= 5; type++) {
            read(new Intent().putExtra("agreementType", type), titles[type - 3], pages[type - 3]);
        }
    }
}
