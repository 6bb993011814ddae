/*
 * Shows why store certification failed and lets the user go back or start certification again. The
 * reason comes from the 'FAIL' string extra set by StoreAuthActivity and StoreAuthingActivity; a
 * missing extra shows an empty text.
 */
package com.valrozo.csc.business.view.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

public class StoreAuthFailActivity extends BaseCommonActivity {
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.tv_re_auth)
    TextView tvReAuth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_auth_failed);
        ButterKnife.bind(this);
        baseToolbarMiddleTitle.setText(R.string.store_item24);
        if (getIntent() != null) {
            String reason = getIntent().getStringExtra("FAIL");
            tvFailReason.setText(reason == null ? "" : reason);
        }
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.tv_re_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.tv_re_auth:
                // Opens CreateShopActivity without finishing this screen, so going back from shop
                // creation returns here.
                startActivity(new Intent(this, CreateShopActivity.class));
                break;
        }
    }
}
