/*
 * Collects a new wallet password twice and submits it. At step 1 the first entry from the code
 * widget is stored and the page moves to step 2. At step 2 the second entry is compared with the
 * first, and on a match it is sent through PaymentTask with the "safeCode" extra and the
 * "storeUid" preference. Going back from step 2, by the toolbar or the system key, returns to step
 * 1 and clears the widget, while going back from step 1 leaves the page. The task reports through
 * onSetSuccess or onSetError.
 */
package com.valrozo.csc.business.view.activity.safe;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.task.PaymentTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.widget.WidgetSquareExaminedCode;

/**
 * 
 * 设置钱包密码页面
 *
 */
public class SetPaymentPwdActivity extends BaseCommonActivity implements WidgetSquareExaminedCode.OnInputListener, PaymentTask.SetPwdHandler {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.edt_pwd)
    WidgetSquareExaminedCode edtPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private PaymentTask task;
    /**
     * 1 while waiting for the first entry and 2 while waiting for the confirmation; no other value
     * is ever set.
     */
    private int step = 1;
    private String firstPwd = "";
    /**
     * Replaced in onCreate by the intent's "safeCode" extra, which getStringExtra returns as null
     * if the extra is absent.
     */
    private String safeCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_payment_pwd);
        ButterKnife.bind(this);
        baseToolbarMiddleTitle.setText(R.string.payment_tip3);
        if (getIntent() != null) {
            safeCode = getIntent().getStringExtra("safeCode");
        }
        edtPwd.setOnInputListener(this);
        task = new PaymentTask();
    }

    /**
     * Follows the same rule as onBackPressed, so the toolbar arrow and the system back key behave
     * alike.
     */
    @OnClick(R.id.base_toolbar_left_img)
    public void onViewClicked() {
        if (step == 1) {
            finish();
        } else {
            step = 1;
            tvTitle.setText(R.string.payment_tip4);
            edtPwd.resetView();
        }
    }

    @Override
    public void onBackPressed() {
        if (step == 1) {
            super.onBackPressed();
        } else {
            step = 1;
            tvTitle.setText(R.string.payment_tip4);
            edtPwd.resetView();
        }
    }

    /**
     * Per-keystroke input is ignored; only completed entries, through onSuccess, change state.
     */
    @Override
    public void onInput() {

    }

    @Override
    public void onSuccess(String inputPwd) {
        if (step == 1) {
            firstPwd = inputPwd;
            step = 2;
            tvTitle.setText(R.string.payment_tip6);
            edtPwd.resetView();
        } else {
            // When the two entries differ, the page stays at step 2 with the first entry kept,
            // shows the login_tiph message, and sends nothing.
            if (!firstPwd.equals(inputPwd)) {
                ToastUtils.showShortToast(this, R.string.login_tiph);
                return;
            }
            task.setPaymentPwd(inputPwd, safeCode, PreferenceUtils.getPrefString("storeUid", ""), this);
        }
    }

    @Override
    public void onSetSuccess() {
        ToastUtils.showShortToast(this, R.string.payment_tip8);
        finish();
    }

    @Override
    public void onSetError(String errMsg) {
        ToastUtils.showShortToast(this, errMsg);
    }
}
