/*
 * Shows one of several agreement or about pages in a WebView, chosen by the integer extra
 * "agreementType". onCreate reads the type once. It uses the type first to set the toolbar title
 * and then to pick which ServerAddress URL to load, so both if-chains must stay in step when a
 * type is added. A type that matches none of the StaticsConstant values leaves the title unchanged
 * and loads nothing. The left toolbar image closes the page.
 */
package com.valrozo.csc.business.view.activity.other;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.StaticsConstant;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

/**
 * 
 * 用户协议页面
 *
 */
public class AgreementActivity extends BaseCommonActivity {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Stays 0 when there is no intent or the extra is absent, and 0 is then compared against the
     * constants like any other value.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must come after setContentView so that the toolbar and webview fields exist
        // before they are used below.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("agreementType", 0);
        }
        if (type == StaticsConstant.AGREEMENT_USER_TYPE) {
            baseToolbarMiddleTitle.setText(R.string.agreement_title);
        } else if (type == StaticsConstant.AGREEMENT_PRIVATE_TYPE) {
            baseToolbarMiddleTitle.setText(R.string.agreement_title2);
        } else if (type == StaticsConstant.AGREEMENT_TYPE_PAYMENT) {
            baseToolbarMiddleTitle.setText(R.string.agreement_title3);
        } else if (type == StaticsConstant.AGREEMENT_TYPE_BANK) {
            baseToolbarMiddleTitle.setText(R.string.agreement_title4);
        } else if (type == StaticsConstant.ABOUT_US) {
            baseToolbarMiddleTitle.setText(R.string.about);
        }

        //初始化webview属性
        WebSettings settings = webview.getSettings();
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Together with the next line, this lays the page out at its own viewport width and starts
        // it zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);      //不显示控件
        settings.setTextZoom(100);  // 文字大小不随系统设置缩放

        // This chain must list the same types as the title chain above; otherwise a page loads
        // under the wrong title or none.
        if (type == StaticsConstant.AGREEMENT_USER_TYPE) {
            webview.loadUrl(ServerAddress.AGREEMENT_USER);
        } else if (type == StaticsConstant.AGREEMENT_PRIVATE_TYPE) {
            webview.loadUrl(ServerAddress.AGREEMENT_PRIVATE);
        } else if (type == StaticsConstant.AGREEMENT_TYPE_PAYMENT) {
            webview.loadUrl(ServerAddress.AGREEMENT_PAYMENT);
        } else if (type == StaticsConstant.AGREEMENT_TYPE_BANK) {
            webview.loadUrl(ServerAddress.AGREEMENT_BANK);
        } else if (type == StaticsConstant.ABOUT_US) {
            webview.loadUrl(ServerAddress.ABOUT_US_URL);
        }
    }

    /**
     * Bound to the left toolbar image through AgreementActivity_ViewBinding, and only finishes the
     * activity.
     */
    @OnClick(R.id.base_toolbar_left_img)
    public void onClick() {
        finish();
    }
}
