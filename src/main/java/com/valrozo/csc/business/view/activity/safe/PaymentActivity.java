/*
 * Entry page for wallet management: a titled toolbar and one row that opens
 * SetPaymentPwdSafeActivity. Both the back image and that row are routed to onViewClicked, which
 * tells them apart by view id.
 */
package com.valrozo.csc.business.view.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

/**
 * 
 * 钱包管理首页
 *
 */
public class PaymentActivity extends BaseCommonActivity {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.layout_set_pwd)
    LinearLayout layoutSetPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        baseToolbarMiddleTitle.setText(R.string.payment_tip1);
    }

    /**
     * The back image finishes this page. The row starts the password flow and leaves this page on
     * the stack, so returning from that flow lands here again.
     */
    @OnClick({R.id.base_toolbar_left_img, R.id.layout_set_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.layout_set_pwd:
                startActivity(new Intent(this, SetPaymentPwdSafeActivity.class));
                break;
        }
    }
}
