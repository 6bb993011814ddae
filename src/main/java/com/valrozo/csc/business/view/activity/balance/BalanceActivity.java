/*
 * Shows the wallet balance screen and fills it through two chained requests. onCreate binds the
 * views and calls initView, which sets the toolbar texts and asks StoreTask for the user's store
 * info with this activity as the callback. onGetUserStoreInfoSuccess passes the returned uid to
 * PaymentTask.getWalletInfo, and onGetInfoSuccess writes the formatted balance into both balance
 * text views. Errors from either request are only shown as a toast. Clicks on the four bound views
 * are routed by id in onViewClicked.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class BalanceActivity extends BaseCommonActivity implements PaymentTask.GetInfoHandler, StoreTask.GetUserStoreInfoHandler{

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_tv)
    TextView baseToolbarRightTv;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_yue_tip)
    TextView tvYueTip;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;

    /**
     * Both tasks are created in initView; paymentTask is read by onGetUserStoreInfoSuccess, so it
     * has to be assigned before that callback runs.
     */
    private StoreTask storeTask;
    private PaymentTask paymentTask;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        baseToolbarMiddleTitle.setText(R.string.balance10);
        baseToolbarRightTv.setVisibility(View.VISIBLE);
        baseToolbarRightTv.setText(R.string.balance1);

        storeTask = new StoreTask();
        storeTask.getUserStoreInfo(this);
        paymentTask = new PaymentTask();
        // The "&" placeholder in balance7 gets "0.00" until wallet data arrives, so the tip never
        // shows the raw placeholder.
        tvYueTip.setText(getString(R.string.balance7).replace("&", "0.00"));
    }

    /**
     * A single handler serves all four clickable views; the binding class forwards the clicked
     * View so the id can be switched on.
     */
    @OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_tv, R.id.btn_recharge,R.id.tv_cash_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.base_toolbar_right_tv://明细
                Intent intent = new Intent(this, BalanceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                // Recharge does not open a screen; it only shows a tip toast.
                ToastUtils.showShortToast(this, R.string.recharge_tip);
                break;
            case R.id.tv_cash_out:
                Intent intent2 = new Intent(this,CashOutActivity.class);
                // The extra tells CashOutActivity which screen opened it, here the balance screen.
                intent2.putExtra(CashoutConstant.IN_CASH_OUT_TYPE,CashoutConstant.FROM_BALANCE);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData data) {
        // Second step of the chain: the wallet is looked up with the uid from the store info, so
        // it is never requested before that info succeeds.
        paymentTask.getWalletInfo(data.getUid(),this);
    }

    @Override
    public void onGetUserStoreInfoError(String error) {
        ToastUtils.showShortToast(this,error);
    }

    @Override
    public void onGetInfoSuccess(WalletInfoData data) {
        // A null result or a closing activity leaves the views untouched.
        if (data == null || isFinishing()) return;
        String shouyin = "0.00";
        if (data.getBalance() != null) {
            try {
                // The balance arrives as a string: "12345" is parsed to 12345L and passed to
                // changeF2Y. If parsing or the conversion throws, for example for "12.5", the raw
                // string is shown instead. A null balance keeps "0.00".
                shouyin= AmountUtils.changeF2Y(Long.parseLong(data.getBalance()));
            } catch (Exception e) {
                e.printStackTrace();
                shouyin = data.getBalance();
            }
        }

        tvYue.setText(shouyin);
        // The template is read again from resources because the tip's current text already had its
        // "&" replaced in initView.
        String tempText = getString(R.string.balance7);
        tvYueTip.setText(tempText.replace("&", shouyin));

    }

    @Override
    public void onGetInfoError(String error) {
        ToastUtils.showShortToast(this,error);
    }
}
