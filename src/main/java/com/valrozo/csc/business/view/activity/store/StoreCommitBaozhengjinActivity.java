/*
 * Shows a screen whose toolbar title comes from a string resource and whose photo grid is filled
 * by a ServiceItemAdapter. Views are bound by ButterKnife right after the layout is set, so no
 * bound field can be used before that point. Clicks on the three listed views arrive at one
 * handler that switches on the view id.
 */
package com.valrozo.csc.business.view.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.widget.PhotoGridView;

public class StoreCommitBaozhengjinActivity extends BaseCommonActivity {
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.img_service)
    AppCompatImageView imgService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.gridview)
    PhotoGridView gridview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_id)
    TextView tvStoreId;
    @BindView(R.id.img_store_status)
    ImageView imgStoreStatus;
    @BindView(R.id.tv_store_status)
    TextView tvStoreStatus;
    @BindView(R.id.tv_store_time)
    TextView tvStoreTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.img_checkbox)
    ImageView imgCheckbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_baozhengjin);
        // Must follow setContentView, because binding looks up each annotated id in this layout
        // and throws if one is absent.
        ButterKnife.bind(this);

        baseToolbarMiddleTitle.setText(R.string.baozhengjin1);

        ServiceItemAdapter adapter = new ServiceItemAdapter(this);
        // The grid gets its adapter once, here; the adapter is built with this activity as its
        // context.
        gridview.setAdapter(adapter);
    }


    /**
     * One method serves all three listed ids and tells them apart with view.getId().
     */
    @OnClick({R.id.base_toolbar_left_img, R.id.btn_pay_now, R.id.img_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                // Tapping the toolbar back image closes this screen and returns to the previous
                // activity on the back stack.
                finish();
                break;
            default:
                break;
        }
    }
}
