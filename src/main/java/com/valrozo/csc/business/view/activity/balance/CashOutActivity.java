/*
 * Lets the user withdraw money either from the balance or from the security deposit. The mode
 * comes from an intent extra that is read once in onCreate. Two asynchronous requests are started
 * on creation, both keyed by the stored "storeUid" preference: one lists bank cards and one
 * fetches wallet info. Their callbacks fill bankCardInfoData and walletInfoData, and the cash-out
 * button needs both before it opens the confirmation dialog. Entering the code in that dialog
 * sends the balance or deposit request through CashOutTask. Success closes the screen, while
 * failure hides the loading dialog and shows the same confirmation dialog again.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.constant.CashoutConstant;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.bean.WalletInfoData;
import com.valrozo.csc.business.task.BankTask;
import com.valrozo.csc.business.task.CashOutTask;
import com.valrozo.csc.business.task.PaymentTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.bank.BankCardsActivity;
import com.valrozo.csc.business.view.widget.WidgetSquareExaminedCode;

import java.util.List;

public class CashOutActivity extends BaseCommonActivity implements BankTask.GetAllBankCardsHandler, PaymentTask.GetInfoHandler, CashOutTask.CashOutBalanceHandler, CashOutTask.CashOutSecurityHandler {

    /**
     * Every branch in this class tests only for FROM_BALANCE, so any other value takes the deposit
     * path: the title, the "all out" amount, the label and the request sent.
     */
    private int inType = CashoutConstant.FROM_BALANCE;
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_tv)
    TextView baseToolbarRightTv;
    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.edt_cash)
    EditText edtCash;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_all_out)
    TextView tvAllOut;
    @BindView(R.id.btn_cash_out)
    Button btnCashOut;
    @BindView(R.id.layout_pick_bank)
    LinearLayout layoutPickBank;
    @BindView(R.id.layout_tip)
    LinearLayout layoutTip;


    private BankTask task;
    /**
     * Stays null until the card list arrives or a card is picked, and the cash-out button refuses
     * to continue while it is null.
     */
    private BankCardInfoData bankCardInfoData;
    private PaymentTask paymentTask;
    /**
     * Set only by onGetInfoSuccess. While it is null, "all out" does nothing and the cash-out
     * button shows a toast.
     */
    private WalletInfoData walletInfoData;
    private CashOutTask cashOutTask;
    /**
     * Keeps the most recent confirmation dialog so that the error callbacks can show it again for
     * a retry.
     */
    private AlertDialog dialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // When the extra is missing, getIntExtra returns the FROM_BALANCE default, so the screen
        // opens in balance mode.
        if (getIntent() != null) {
            inType = getIntent().getIntExtra(CashoutConstant.IN_CASH_OUT_TYPE, CashoutConstant.FROM_BALANCE);
            if (inType == CashoutConstant.FROM_BALANCE) {
                baseToolbarMiddleTitle.setText(R.string.balance3);
            } else {
                baseToolbarMiddleTitle.setText(R.string.security_deposit11);
            }
        }
        baseToolbarRightTv.setVisibility(View.VISIBLE);
        baseToolbarRightTv.setText(R.string.balance1);

        task = new BankTask();
        // The two requests run without any set order and either callback may arrive first, so each
        // click path checks its own field for null.
        task.getAllCards(PreferenceUtils.getPrefString("storeUid", ""), this);

        paymentTask = new PaymentTask();
        paymentTask.getWalletInfo(PreferenceUtils.getPrefString("storeUid", ""), this);

        // Created here but used only from the dialog's input callback, after both data fields have
        // been checked.
        cashOutTask = new CashOutTask();

    }

    @OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_tv, R.id.edt_cash, R.id.layout_pick_bank, R.id.tv_all_out, R.id.btn_cash_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.base_toolbar_right_tv:
                startActivity(new Intent(this, BalanceDetailActivity.class));
                break;
            case R.id.layout_pick_bank:
                Intent intent = new Intent(this, BankCardsActivity.class);
                intent.putExtra(BankCardConstant.IN_BANK_TYPE, BankCardConstant.FROM_CASHOUT);
                startActivityForResult(intent, RequestCodeConstant.REQUEST_CODE_PICK_BANK);
                break;
            // Fills the amount field with the full available amount. A null value gives "0.00". A
            // value that is not a whole number, for example "12.5", fails Long.parseLong and is
            // shown as the raw string. A value like "12345" is parsed and formatted by changeF2Y.
            case R.id.tv_all_out:
                if (walletInfoData == null) {
                    return;
                }
                if (inType == CashoutConstant.FROM_BALANCE) {
                    String balance = "0.00";
                    if (walletInfoData.getBalance() != null) {
                        try {
                            balance = AmountUtils.changeF2Y(Long.parseLong(walletInfoData.getBalance()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            balance = walletInfoData.getBalance();
                        }
                    }
                    edtCash.setText(balance);
                } else {
                    String deposit = "0.00";
                    if (walletInfoData.getDeposit() != null) {
                        try {
                            deposit = AmountUtils.changeF2Y(Long.parseLong(walletInfoData.getDeposit()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            deposit = walletInfoData.getDeposit();
                        }
                    }
                    edtCash.setText(deposit);
                }
                break;
            case R.id.btn_cash_out:
                // Checks run in this order: card, amount text, wallet data, then a positive
                // converted amount. Each failure shows a toast and returns without opening the
                // dialog.
                if (bankCardInfoData == null) {
                    ToastUtils.showShortToast(this, R.string.balance15);
                    return;
                }
                Editable text = edtCash.getText();
                if (text == null || TextUtils.isEmpty(text) || !Utils.isYuan(text.toString())) {
                    ToastUtils.showShortToast(this, R.string.baozhengjin18);
                    return;
                }
                if (walletInfoData == null) {
                    ToastUtils.showShortToast(this, R.string.baozhengjin19);
                    return;
                }
                try {
                    // The converted string is what gets sent, so a result of zero or less is
                    // rejected. Any exception from the conversion or from parsing shows the same
                    // invalid-amount toast as bad text.
                    String fen = AmountUtils.changeY2F(text.toString());
                    if (Long.parseLong(fen) <= 0) {
                        ToastUtils.showShortToast(this, R.string.baozhengjin18);
                        return;
                    }
                    // The dialog shows the text as the user typed it, but the request later uses
                    // the converted fen string that the listener captures.
                    if (inType == CashoutConstant.FROM_BALANCE) {
                        showCashOutDialog(getString(R.string.balance3), text.toString(), fen);
                    } else {
                        showCashOutDialog(getString(R.string.security_deposit11), text.toString(), fen);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(this, R.string.baozhengjin18);
                }

                break;
        }
    }


    /**
     * Builds a new dialog on every call and replaces the dialog field. money is used only for
     * display, and fen is passed unchanged to the withdrawal request.
     */
    public void showCashOutDialog(String title, String money, String fen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cash_out, null);
        builder.setView(view);
        ImageView img_dismiss = view.findViewById(R.id.img_dismiss);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_service_price = view.findViewById(R.id.tv_service_price);
        TextView tv_percent_price = view.findViewById(R.id.tv_percent_price);
        TextView tv_min_percent = view.findViewById(R.id.tv_min_percent);
        tv_title.setText(title);
        tv_money.setText(money);
        WidgetSquareExaminedCode edt_pwd = view.findViewById(R.id.edt_pwd);
        dialog = builder.create();
        img_dismiss.setOnClickListener(v -> {
            dialog.dismiss();
        });

        edt_pwd.setOnInputListener(new WidgetSquareExaminedCode.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                if (inType == CashoutConstant.FROM_BALANCE) {
                    cashOutTask.cashOutBalance(fen, code, bankCardInfoData.getUid(), walletInfoData.getUid(), CashOutActivity.this);
                } else {
                    cashOutTask.cashOutSecurity(fen, code, bankCardInfoData.getUid(), walletInfoData.getUid(), CashOutActivity.this);

                }
                dialog.dismiss();
                loadingDialog.showLoading();
            }

            @Override
            public void onInput() {

            }
        });
        // Touches outside the dialog do not close it, so the dismiss image is the on-screen way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onAllBankCardsSuccess(List<BankCardInfoData> dataList) {
        if (dataList != null && dataList.size() > 0) {
            bankCardInfoData = dataList.get(0);
            tvBankName.setText(bankCardInfoData.getBankName());
            if (bankCardInfoData.getLogo1OssVo() != null) {
                Glide.with(this).load(bankCardInfoData.getLogo1OssVo().getUrl()).into(imgBank);
            }
        }

    }

    @Override
    public void onAllBankCardsError(String exception) {
        ToastUtils.showShortToast(this, exception);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            bankCardInfoData = (BankCardInfoData) extras.getSerializable("bankCardData");
            if (bankCardInfoData == null) {
                return;
            }
            tvBankName.setText(bankCardInfoData.getBankName());
            if (bankCardInfoData.getLogo1OssVo() != null) {
                Glide.with(this).load(bankCardInfoData.getLogo1OssVo().getUrl()).into(imgBank);
            }
        }

    }

    @Override
    public void onGetInfoSuccess(WalletInfoData data) {
        if (data != null) {
            if (isFinishing()) {
                return;
            }
            walletInfoData = data;
            layoutTip.setVisibility(View.VISIBLE);
            if (inType == CashoutConstant.FROM_BALANCE) {
                String balance = "0.00";
                if (data.getBalance() != null) {
                    try {
                        balance = AmountUtils.changeF2Y(Long.parseLong(data.getBalance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        balance = data.getBalance();
                    }
                }

                tvBalance.setText(getString(R.string.balance13).replace("&", balance));
            } else {
                String deposit = "0.00";
                if (data.getDeposit() != null) {
                    try {
                        deposit = AmountUtils.changeF2Y(Long.parseLong(data.getDeposit()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        deposit = data.getDeposit();
                    }
                }

                tvBalance.setText(getString(R.string.balance16).replace("&", deposit));
            }
        }

    }

    @Override
    public void onGetInfoError(String exception) {
        ToastUtils.showShortToast(this, exception);

    }


    @Override
    public void onCashOutBalanceSuccess() {
        loadingDialog.hideLoading();
        ToastUtils.showShortToast(this, R.string.balance17);
        finish();
    }

    @Override
    public void onCashOutBalanceError(String exception) {
        loadingDialog.hideLoading();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        ToastUtils.showShortToast(this, exception);

    }


    @Override
    public void onCashOutSecuritySuccess() {
        loadingDialog.hideLoading();
        ToastUtils.showShortToast(this, R.string.balance17);
        finish();
    }

    @Override
    public void onCashOutSecurityError(String exception) {
        loadingDialog.hideLoading();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        ToastUtils.showShortToast(this, exception);
    }

}
