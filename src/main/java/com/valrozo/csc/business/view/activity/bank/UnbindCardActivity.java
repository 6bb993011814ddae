/*
 * Unbinds one bank card once the user enters a payment password. The card uid comes from the
 * launching intent. When edtPwd reports completed input through onSuccess, the password and uid go
 * to BankTask. A successful unbind notifies through EventBusHelper, opens UnbindCardOkActivity and
 * closes this screen. An error only shows a toast and leaves the screen open. The toolbar's right
 * text opens SetPaymentPwdSafeActivity.
 */
package com.valrozo.csc.business.view.activity.bank;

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
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.task.BankTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.safe.SetPaymentPwdSafeActivity;
import com.valrozo.csc.business.view.widget.WidgetSquareExaminedCode;

public class UnbindCardActivity extends BaseCommonActivity implements WidgetSquareExaminedCode.OnInputListener,
        BankTask.UnbindCardHandler {
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_tv)
    TextView baseToolbarRightTv;
    @BindView(R.id.edt_pwd)
    WidgetSquareExaminedCode edtPwd;
    private BankTask task;
    /**
     * Stays null if the extra is missing; it is passed to unbindBankCard as it is.
     */
    private String cardUid;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unbind_card);
		ButterKnife.bind(this);
		baseToolbarMiddleTitle.setText(R.string.bank_card15);
		baseToolbarRightTv.setText(R.string.login_tipb);
		baseToolbarRightTv.setVisibility(View.VISIBLE);
		task = new BankTask();
		if (getIntent() != null) {
			cardUid = getIntent().getStringExtra(BankCardConstant.STORE_BANK_CARD_UID);
		}
		// Registers this activity for both input callbacks; only onSuccess acts.
		edtPwd.setOnInputListener(this);
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.base_toolbar_right_tv:
                startActivity(new Intent(this, SetPaymentPwdSafeActivity.class));
                break;
        }
    }

    @Override
    public void onInput() {

    }

    @Override
    public void onSuccess(String pwd) {
		// Each completed password entry sends its own unbind request for the stored card uid.
		task.unbindBankCard(pwd, cardUid, this);
    }

	@Override
	public void onUnbindSuccess() {
        // The notification goes out before this screen starts the next one and finishes itself.
        EventBusHelper.unbindBankCardSuccess();
        startActivity(new Intent(UnbindCardActivity.this, UnbindCardOkActivity.class));
        finish();
	}

	@Override
	public void onUnbindError(String errorMsg) {
		// The screen stays open after an error, so a new password entry sends another request.
		ToastUtils.showShortToast(UnbindCardActivity.this, errorMsg);
	}

}
