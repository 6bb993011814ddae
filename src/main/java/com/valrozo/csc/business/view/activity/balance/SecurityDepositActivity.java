/*
 * Shows the security deposit amount and offers withdrawal and recharge actions. Loading happens in
 * two steps: onCreate asks StoreTask for the user's store, and only that callback requests wallet
 * info, using the store's uid. Withdrawal opens CashOutActivity in deposit mode. Recharge only
 * shows a tip toast.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.CashoutConstant;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.bean.WalletInfoData;
import com.valrozo.csc.business.task.PaymentTask;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

public class SecurityDepositActivity extends BaseCommonActivity implements StoreTask.GetUserStoreInfoHandler,PaymentTask.GetInfoHandler {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_tv)
    TextView baseToolbarRightTv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private StoreTask storeTask;
    private PaymentTask paymentTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_deposit);
        ButterKnife.bind(this);
        // Restyles the shared toolbar for this screen with a close icon and a different text
        // colour.
        baseToolbarLeftImg.setImageResource(R.mipmap.ic_activity_close_white);
        baseToolbarMiddleTitle.setText(R.string.security_deposit1);
        baseToolbarMiddleTitle.setTextColor(getResources().getColor(R.color.home_color4));
        baseToolbarRightTv.setTextColor(getResources().getColor(R.color.home_color4));
        baseToolbarRightTv.setVisibility(View.VISIBLE);
        baseToolbarRightTv.setText(R.string.balance1);

        storeTask = new StoreTask();
        // The wallet request is not sent here because it needs the store uid returned by this
        // call.
        storeTask.getUserStoreInfo(this);

        // onGetUserStoreInfoSuccess uses paymentTask, so it has to be set before that callback
        // runs.
        paymentTask = new PaymentTask();

    }

    @OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_tv, R.id.tv_cash_out, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.base_toolbar_right_tv:
                startActivity(new Intent(this, BalanceDetailActivity.class));
                break;
            case R.id.tv_cash_out:
                Intent intent = new Intent(this,CashOutActivity.class);
                // Without FROM_SECURITY, CashOutActivity would fall back to balance mode.
                intent.putExtra(CashoutConstant.IN_CASH_OUT_TYPE,CashoutConstant.FROM_SECURITY);
                startActivity(intent);
                break;
            case R.id.tv_recharge:
                ToastUtils.showShortToast(this,R.string.recharge_tip);
                break;
        }
    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData data) {
        // Chains the wallet request using the uid from the store response, whereas CashOutActivity
        // uses the "storeUid" preference.
        paymentTask.getWalletInfo(data.getUid(),this);

    }

    @Override
    public void onGetUserStoreInfoError(String exception) {
        ToastUtils.showShortToast(this, exception);
    }

    @Override
    public void onGetInfoSuccess(WalletInfoData data) {
        // A result that arrives after the screen has started closing is dropped.
        if (isFinishing()){
            return;
        }
        if (data != null) {
            // A null deposit leaves tvPrice with its layout text. A value that fails
            // Long.parseLong is shown raw, and a whole number is formatted by changeF2Y.
            if (data.getDeposit() != null) {
                try {
                    tvPrice.setText(AmountUtils.changeF2Y(Long.parseLong(data.getDeposit())));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvPrice.setText(data.getDeposit());
                }
            }
        }

    }

    @Override
    public void onGetInfoError(String exception) {
        ToastUtils.showShortToast(this, exception);

    }
}
