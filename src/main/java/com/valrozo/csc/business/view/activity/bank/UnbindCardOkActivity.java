/*
 * Shows a confirmation screen with a titled toolbar, where the toolbar's left image and the OK
 * text both close the screen. ButterKnife fills the views after the layout is set, and
 * onViewClicked sends both clicks to finish.
 */
package com.valrozo.csc.business.view.activity.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.task.BankTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

public class UnbindCardOkActivity extends BaseCommonActivity{

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private BankTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_card_ok);
        ButterKnife.bind(this);
        baseToolbarMiddleTitle.setText(R.string.bank_card15);
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Both handled ids finish the activity; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.tv_ok:
                finish();
                break;
        }
    }
}
