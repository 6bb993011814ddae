/*
 * Second step of adding a bank card: it shows the holder name and card number passed in the intent
 * and requests the card's bank name, type and logo from BankTask. It binds the card once the user
 * has ticked the agreement and a safe code is available. The safe code comes back from
 * CheckAccountActivity through onActivityResult, which then starts the bind. A successful bind
 * calls EventBusHelper and closes this page. The store uid used for binding is read from
 * preferences, and is fetched into them first if empty.
 */
package com.valrozo.csc.business.view.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.task.BankTask;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.safe.CheckAccountActivity;

public class AddBankCardDetailActivity extends BaseCommonActivity implements BankTask.BindCardHandler, BankTask.GetBankCardInfoHandler, StoreTask.GetUserStoreInfoHandler {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_clear_phone)
    ImageView btnClearPhone;
    @BindView(R.id.img_checkbox)
    ImageView imgCheckbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;

    private BankTask task;
    /**
     * Mirrors the checkbox's selected state. It is false until the user taps the box, and the OK
     * button refuses to proceed while it is false.
     */
    private boolean isRead = false;
    private StoreTask storeTask;
    private String cardNo;
    private String name;
    /**
     * Null until CheckAccountActivity returns one. It is kept for the rest of the activity's life,
     * so later OK taps bind directly.
     */
    private String safeCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 布局
        setContentView(R.layout.activity_add_bank_card_detail);
        ButterKnife.bind(this);

        baseToolbarMiddleTitle.setText(R.string.bank_card5);
        // The phone number is only displayed from preferences; it is not passed to the bind call.
        tvPhone.setText(PreferenceUtils.getPrefString("phone", ""));

        task = new BankTask();
        // getStringExtra returns null for a missing extra, so the caller must set both keys, as
        // AddBankCardActivity does.
        if (getIntent() != null){
            name = getIntent().getStringExtra(BankCardConstant.NAME);
            cardNo = getIntent().getStringExtra(BankCardConstant.BANK_CARD_NO);
            tvUserName.setText(name);
            tvNumber.setText(cardNo);

            task.getCardInfo(cardNo, this);
        }

        // Skipped when a uid is already stored, since both bind calls read it from this
        // preference.
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString("storeUid", ""))) {
            storeTask = new StoreTask();
            storeTask.getUserStoreInfo(this);
        }
    }


    @OnClick({R.id.btn_ok, R.id.img_checkbox, R.id.base_toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.img_checkbox:
                // Each tap flips both isRead and the view's selected state, so the two never
                // diverge.
                if (isRead){
                    imgCheckbox.setSelected(false);
                    isRead = false;
                }else {
                    imgCheckbox.setSelected(true);
                    isRead = true;
                }
                break;
            case R.id.btn_ok:
                // Nothing goes on until the agreement is ticked. Without a safe code,
                // CheckAccountActivity is opened first. Its result under request code 103
                // triggers the bind.
                if (!isRead) {
                    ToastUtils.showShortToast(this, R.string.bank_card_agree_tip);
                    return;
                }
                if (TextUtils.isEmpty(safeCode)) {
                    Intent intent = new Intent(AddBankCardDetailActivity.this, CheckAccountActivity.class);
                    startActivityForResult(intent, RequestCodeConstant.REQUEST_CODE_CHECK_CODE);
                } else {
                    task.bindBankCard(cardNo, safeCode, name, safeCode, PreferenceUtils.getPrefString("storeUid", ""), this);
                }
                break;
        }
    }

    @Override
    public void onBindSuccess() {
        ToastUtils.showShortToast(this, R.string.bank_card22);
        // Called before finish(). AddBankCardActivity closes itself when it receives a BankEvent
        // of type ADD_CARD_SUCCESS.
        EventBusHelper.addBankCardSuccess();
        finish();
    }

    @Override
    public void onBindError(String msg) {
        // A failed bind leaves safeCode set, so another OK tap retries without reopening
        // CheckAccountActivity.
        ToastUtils.showShortToast(this,msg);
    }

    @Override
    public void onGetInfoSuccess(BankCardInfoData data) {
        // isFinishing keeps the page from updating views or starting a Glide load after the user
        // has left it while the request ran.
        if (data == null || isFinishing()) {
            return;
        }

        if (data.getLogo1OssVo() != null) {
            Glide.with(AddBankCardDetailActivity.this).load(data.getLogo1OssVo().getUrl()).into(imgType);
        }
        // Builds the type label: bank "BankA" with type "Debit" gives "BankA / Debit". Only one of
        // them gives that one alone, and neither leaves the label empty.
        String cardTypeString = "";
        if (!TextUtils.isEmpty(data.getBankName())){
            cardTypeString = data.getBankName();
        }
        if (!TextUtils.isEmpty(cardTypeString) && !TextUtils.isEmpty(data.getCardTypeName())){
            cardTypeString += " / " + data.getCardTypeName();
        }else if (TextUtils.isEmpty(cardTypeString) && !TextUtils.isEmpty(data.getCardTypeName())){
            cardTypeString = data.getCardTypeName();
        }
        tvType.setText(cardTypeString);
    }

    @Override
    public void onGetInfoError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData data) {
        PreferenceUtils.setPrefString("storeUid", data.getUid());
    }

    @Override
    public void onGetUserStoreInfoError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled check leaves safeCode unchanged and starts no bind.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RequestCodeConstant.REQUEST_CODE_CHECK_CODE && data != null){
            // 获取返回的安全码，然后绑定银行卡
            safeCode = data.getStringExtra("safeCode");

            task.bindBankCard(cardNo, safeCode, name, safeCode, PreferenceUtils.getPrefString("storeUid", ""), this);
        }

    }
}
