/*
 * First step of adding a bank card: it collects the holder's name and a card number, either typed
 * or read from a card photo. It checks both locally and asks BankTask for the card's information,
 * then opens AddBankCardDetailActivity with the number and name. A photo comes from
 * PickPictureDialog and returns through onActivityResult, where its file path is sent to BankTask
 * for number recognition. The recognised number is written into the number field. The page also
 * fetches the store uid into preferences when none is stored, and closes itself when a BankEvent
 * reports that a card was added.
 */
package com.valrozo.csc.business.view.activity.bank;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.BankEvent;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.task.BankTask;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.widget.BankCardNumEditText;
import com.valrozo.csc.business.view.widget.PickPictureDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加银行卡第一页
 * 提交银行卡号码到服务器，获取到银行卡的基本信息
 */
public class AddBankCardActivity extends BaseCommonActivity implements BankTask.GetBankCardIdHandler, StoreTask.GetUserStoreInfoHandler, BankTask.GetBankCardInfoHandler {

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_number)
    BankCardNumEditText edtNumber;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;

    private BankTask task;
    private LoadingDialog loadingDialog;
    private StoreTask storeTask;
    /**
     * Path handed to PickPictureDialog when the camera icon is tapped. It is also the file deleted
     * once a number result or error arrives.
     */
    private String cardPhotoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 布局
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onCardBinded can close this page while
        // the detail page is on top.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        baseToolbarMiddleTitle.setText(R.string.bank_card5);

        task = new BankTask();
        // The store uid is only fetched when the preference is empty; the detail page reads the
        // same key when binding the card.
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString("storeUid", ""))) {
            storeTask = new StoreTask();
            storeTask.getUserStoreInfo(this);
        }

    }


    @OnClick({R.id.img_camera, R.id.btn_next_step, R.id.base_toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.btn_next_step:
                if (TextUtils.isEmpty(edtName.getText())){
                    ToastUtils.showShortToast(this, "持卡人不能为空");
                    return;
                }
                CharSequence text = edtNumber.getTextWithoutSpace();
                // The length check uses the value from getTextWithoutSpace: 16 characters passes,
                // while 14 or 23 are rejected, as is an empty value.
                if (TextUtils.isEmpty(text) || text.length()<15 || text.length() > 22){
                    ToastUtils.showShortToast(this, "银行卡号不符合要求，请重新输入");
                    return;
                }
                task.getCardInfo(text.toString().trim(), this);
                loadingDialog.showLoading();
                break;
            case R.id.img_camera:
                cardPhotoPath = Utils.getTakePhotoPath(this);
                new PickPictureDialog(this, cardPhotoPath).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // A gallery pick returns a content Uri, and its _data column gives the file path that
        // recognition needs. If the query yields no row, nothing is sent and no loading dialog
        // appears.
        if (requestCode == RequestCodeConstant.REQUEST_CODE_IMAGE){
            Uri uri = data.getData();
            // try-with-resources closes the cursor on every path, including when
            // getColumnIndexOrThrow throws for a missing _data column.
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // 识别照片里面的银行卡号
                    task.getBankCardPicNumber(path, this);
                    loadingDialog.showLoading();
                }
            }
        } else if (requestCode == RequestCodeConstant.REQUEST_CODE_CAMERA && !TextUtils.isEmpty(cardPhotoPath)){
            task.getBankCardPicNumber(cardPhotoPath, this);
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onGetSuccess(String cardNumber) {
        // 获取银行卡号成功
        loadingDialog.hideLoading();
        edtNumber.setText(cardNumber);

        // Removes the file at cardPhotoPath once recognition has answered, so the photo does not
        // stay on disk.
        if (!TextUtils.isEmpty(cardPhotoPath)){
            File photoFile = new File(cardPhotoPath);
            photoFile.delete();
        }
    }

    @Override
    public void onGetError(String msg) {
        loadingDialog.hideLoading();
        ToastUtils.showShortToast(this, msg);

        if (!TextUtils.isEmpty(cardPhotoPath)){
            File photoFile = new File(cardPhotoPath);
            photoFile.delete();
        }
    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData data) {
        // Saved for the bind on the next page. A failure only shows a toast and leaves the
        // preference empty, so the next visit tries again.
        PreferenceUtils.setPrefString("storeUid", data.getUid());
    }

    @Override
    public void onGetUserStoreInfoError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGetInfoSuccess(BankCardInfoData data) {
        loadingDialog.hideLoading();
        Intent intent = new Intent(AddBankCardActivity.this, AddBankCardDetailActivity.class);
        intent.putExtra(BankCardConstant.BANK_CARD_NO, edtNumber.getTextWithoutSpace().trim());
        intent.putExtra(BankCardConstant.NAME, edtName.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onGetInfoError(String msg) {
        loadingDialog.hideLoading();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to, or holding
        // on to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onCardBinded(BankEvent event) {
        // 绑定银行卡成功
        if (event.resultType == BankEvent.EventType.ADD_CARD_SUCCESS) {
            finish();
        }
    }
}
