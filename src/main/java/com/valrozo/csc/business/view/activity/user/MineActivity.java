/*
 * Shows the store owner's profile and business summary: the name saved in preferences, the store
 * logo, income and order counters, wallet balance and deposit, and the number of bank cards.
 * Loading is chained: onCreate asks StoreTask for the user's store, and only its success callback
 * saves the store uid and starts the statistics, wallet and bank-card requests, each of which
 * fills its own views. Tapping the header opens a picture picker; the chosen image is uploaded,
 * its OSS key is then written to the store, and on success the new picture is shown. A loading
 * dialog stays open across that upload-and-update sequence. The other rows open their own screens.
 */
package com.valrozo.csc.business.view.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.BitmapUtil;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.AvatarOssVoData;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.bean.StatisticsData;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.bean.WalletInfoData;
import com.valrozo.csc.business.task.BankTask;
import com.valrozo.csc.business.task.PaymentTask;
import com.valrozo.csc.business.task.StoreStatisticsTask;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.balance.BalanceActivity;
import com.valrozo.csc.business.view.activity.balance.SecurityDepositActivity;
import com.valrozo.csc.business.view.activity.bank.BankCardsActivity;
import com.valrozo.csc.business.view.activity.safe.PaymentActivity;
import com.valrozo.csc.business.view.activity.store.StoreCommitBaozhengjinActivity;
import com.valrozo.csc.business.view.activity.worker.WorkerActivity;
import com.valrozo.csc.business.view.widget.PickPictureDialog;

import java.io.File;
import java.util.List;

public class MineActivity extends BaseCommonActivity implements StoreStatisticsTask.GetStatisticsHandler,
        StoreTask.GetUserStoreInfoHandler, PaymentTask.GetInfoHandler, BankTask.GetAllBankCardsHandler, StoreTask.UploadPicHandler,
        StoreTask.UpdateStoreInfoHandler {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.layout_cancel)
    LinearLayout layoutCancel;
    @BindView(R.id.tv_book_order)
    TextView tvBookOrder;
    @BindView(R.id.layout_booked)
    LinearLayout layoutBooked;
    @BindView(R.id.layout_order_booked)
    LinearLayout layoutOrderBooked;
    @BindView(R.id.tv_mouth)
    TextView tvMouth;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_order_by)
    TextView tvOrderBy;
    @BindView(R.id.tv_cancel_by)
    TextView tvCancelBy;
    @BindView(R.id.tv_inservice)
    TextView tvInservice;
    @BindView(R.id.layout_order_inservice)
    LinearLayout layoutOrderInservice;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.layout_order_finished)
    LinearLayout layoutOrderFinished;
    @BindView(R.id.tv_canceled)
    TextView tvCanceled;
    @BindView(R.id.layout_order_canceled)
    LinearLayout layoutOrderCanceled;
    @BindView(R.id.layout_consume)
    LinearLayout layoutConsume;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.layout_yu_e)
    LinearLayout layoutYuE;
    @BindView(R.id.tv_baozhangjin)
    TextView tvBaozhangjin;
    @BindView(R.id.layout_zong_e)
    LinearLayout layoutZongE;
    @BindView(R.id.tv_band_card)
    TextView tvBandCard;
    @BindView(R.id.layout_bank_card)
    LinearLayout layoutBankCard;
    @BindView(R.id.layout_manage_worker)
    LinearLayout layoutManageWorker;
    @BindView(R.id.layout_baozhengjin)
    LinearLayout layoutBaozhengjin;
    @BindView(R.id.layout_pay_setting)
    LinearLayout layoutPaySetting;
    @BindView(R.id.layout_yewu_jinpai)
    LinearLayout layoutYewuJinpai;
    @BindView(R.id.layout_mine_jinpai)
    LinearLayout layoutMineJinpai;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    @BindView(R.id.tv_has_baozhengjin)
    TextView tvHasBaozhengjin;

    /**
     * The tasks are created once in onCreate and reused; each takes this activity as the callback
     * for its results.
     */
    private StoreStatisticsTask task;
    /**
     * Null until onGetUserStoreInfoSuccess runs. The statistics, wallet, card and store-update
     * calls all pass it.
     */
    private String storeUid;
    private PaymentTask paymentTask;
    private BankTask bankTask;
    private StoreTask storeTask;
    /**
     * Camera output path chosen when the picker opens and read back when a camera result arrives.
     * Because it is not saved in instance state, it is null after the activity is recreated.
     */
    private String currentTakePhotoPath;
    private LoadingDialog loadingDialog;
    /**
     * Local image file for the header: first the compressed copy made for camera uploads, then
     * whatever file the upload callback reports. It is shown after the store update succeeds and
     * deleted in onDestroy.
     */
    private File headerFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);

        // The nickname comes from preferences, not the server, and is an empty string when none
        // was saved.
        String userName = PreferenceUtils.getPrefString("nickName", "");
        tvUserName.setText(userName);


        task = new StoreStatisticsTask();
        paymentTask = new PaymentTask();
        bankTask = new BankTask();
        storeTask = new StoreTask();

        // Only this request starts here, because the other three need the store uid that this one
        // returns.
        storeTask.getUserStoreInfo(this);
    }

    @OnClick({R.id.img_header, R.id.img_back, R.id.layout_user, R.id.layout_yewu_jinpai, R.id.layout_mine_jinpai,
            R.id.layout_manage_worker, R.id.layout_pay_setting, R.id.layout_zong_e, R.id.layout_consume,
            R.id.layout_booked, R.id.layout_cancel, R.id.layout_order_booked, R.id.layout_order_inservice,
            R.id.layout_order_finished, R.id.layout_order_canceled, R.id.layout_yu_e, R.id.layout_baozhengjin,
            R.id.layout_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_header:
                // A fresh path is made on every tap, so a camera result always matches the dialog
                // that was opened last.
                currentTakePhotoPath = Utils.getTakePhotoPath(this);
                new PickPictureDialog(this, currentTakePhotoPath).show();
                break;
            case R.id.layout_user:
                startActivity(new Intent(this, UserStoreInfoActivity.class));
                break;
            case R.id.layout_bank_card:
                Intent intent = new Intent(this, BankCardsActivity.class);
                intent.putExtra(BankCardConstant.IN_BANK_TYPE, BankCardConstant.FROM_MINE);
                startActivity(intent);
                break;
            case R.id.layout_yewu_jinpai:
                startActivity(new Intent(this, StoreCommitBaozhengjinActivity.class));
                break;
            case R.id.layout_yu_e:
                startActivity(new Intent(this, BalanceActivity.class));
                break;
            case R.id.layout_manage_worker:
                startActivity(new Intent(this, WorkerActivity.class));
                break;
            case R.id.layout_pay_setting:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case R.id.layout_baozhengjin:
                startActivity(new Intent(this, SecurityDepositActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetStatisticsSuccess(StatisticsData data) {
        // Callbacks can arrive after the user has left. isFinishing skips updates to a closing
        // screen, and a null payload leaves the current texts alone.
        if (data == null || isFinishing()) {
            return;
        }
        if (data.getTotalIncome() != null) {
            try {
                // Total income arrives as a string holding a whole number; it is parsed to long
                // and formatted by AmountUtils.changeF2Y. A value that cannot be parsed, such as
                // "12.5", throws NumberFormatException and is shown raw as "￥12.5".
                tvTotal.setText("￥" + AmountUtils.changeF2Y(Long.parseLong(data.getTotalIncome())));
            } catch (Exception e) {
                e.printStackTrace();
                tvTotal.setText("￥" + data.getTotalIncome());
            }
        }
        // Each counter shows "0" when the server leaves it null.
        tvConsume.setText(data.getTotalConsumerCustomers() != null? data.getTotalConsumerCustomers() : "0");
        tvOrderBy.setText(data.getReservedCustomer() != null? data.getReservedCustomer() :"0");
        tvCancelBy.setText(data.getTotalCancelCustomers() != null? data.getTotalCancelCustomers() :"0");
        tvBookOrder.setText(data.getCreated() != null? data.getCreated() :"0");
        tvInservice.setText(data.getWait() != null? data.getWait() :"0");
        tvFinished.setText(data.getTotalFinishOrderforms() != null? data.getTotalFinishOrderforms() :"0");
        tvCanceled.setText(data.getTotalCancelOrderforms() != null? data.getTotalCancelOrderforms() :"0");
    }

    @Override
    public void onGetStatisticsError(String errorMessage) {

    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData data) {
        if (data == null || isFinishing()) {
            return;
        }

        // The uid is stored under the preference key storeUid and also kept in the field for the
        // requests below and for the later store update.
        PreferenceUtils.setPrefString("storeUid", data.getUid());
        storeUid = data.getUid();
        task.getTotalStatistics(storeUid,"DAY", this);

        paymentTask.getWalletInfo(storeUid, this);//获取钱包
        bankTask.getAllCards(storeUid, this);//查找卡

        // The logo loads only if the store has one; otherwise imgHeader keeps the image set by the
        // layout.
        tvService.setText(data.getCategoryName2() != null? data.getCategoryName2() : "");

        if (data.getStoreLogoOssVo() != null) {
            Glide.with(this).load(data.getStoreLogoOssVo().getUrl()).into(imgHeader);
        }
    }

    @Override
    public void onGetUserStoreInfoError(String errorMessage) {

    }

    @Override
    public void onGetInfoSuccess(WalletInfoData data) {
        if (data == null || isFinishing()) {
            return;
        }
        // Balance and deposit follow the same rule as total income: parse and format, or show the
        // raw string if parsing fails. A null field leaves its text unchanged.
        if (data.getBalance() != null) {
            try {
                String yue = AmountUtils.changeF2Y(Long.parseLong(data.getBalance()));
                tvYue.setText("￥" + yue);
            }catch (Exception e) {
                e.printStackTrace();
                tvYue.setText("￥" + data.getBalance());
            }
        }
        if (data.getDeposit() != null) {
            try {
                String deposit = AmountUtils.changeF2Y(Long.parseLong(data.getDeposit()));
                tvBaozhangjin.setText("￥" + deposit);
            }catch (Exception e) {
                e.printStackTrace();
                tvBaozhangjin.setText("￥" + data.getDeposit());
            }

        }
        // The paid-deposit marker is shown only when isDepositPaied is true, and is removed from
        // the layout otherwise.
        tvHasBaozhengjin.setVisibility(data.isDepositPaied() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetInfoError(String errorMessage) {
        ToastUtils.showShortToast(this, errorMessage);
    }

    @Override
    public void onAllBankCardsSuccess(List<BankCardInfoData> list) {
        if (list == null || isFinishing()) {
            return;
        }
        // Shows the card count, so an empty list displays 0.
        tvBandCard.setText(list.size() + "");
    }

    @Override
    public void onAllBankCardsError(String errorMessage) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return here without touching the header or the loading dialog.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 100: picked from gallery, 101: taken with camera
        if (requestCode == RequestCodeConstant.REQUEST_CODE_IMAGE) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor even if the column lookup throws.
            // getColumnIndexOrThrow raises IllegalArgumentException when the provider has no DATA
            // column.
            try (Cursor cursor = getContentResolver().query(selectedImage,
                    null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    // The file path read from the provider is turned back into a content Uri, and
                    // that Uri is what gets uploaded.
                    showAndUploadPhotoFromUri(Utils.getImageContentUri(this, picturePath));
                }
            }
        } else if (requestCode == RequestCodeConstant.REQUEST_CODE_CAMERA){
            // An empty path means no camera path is known, for example after recreation, and then
            // the result is dropped.
            if (!TextUtils.isEmpty(currentTakePhotoPath)) {
                showAndUploadPhoto(currentTakePhotoPath);
            }
        }
    }

    private void showAndUploadPhoto(String path) {
        // The compressed file, not the original, is uploaded and becomes headerFile.
        String newPath = BitmapUtil.compressImage(path);
        headerFile = new File(newPath);
        storeTask.uploadPic(1, headerFile, "PUBLIC", this);
        // The dialog opens after the request starts. The upload error, update error or update
        // success callback closes it.
        showProgress();
    }

    private void showAndUploadPhotoFromUri(Uri uri) {
        // Gallery images are uploaded straight from their Uri, so headerFile is not set here;
        // onUploadPicSuccess sets it.
        storeTask.uploadPicFromUri( this, 1, uri, "PUBLIC", this);
        showProgress();
    }

    public void showProgress() {
        loadingDialog.showLoading();
    }

    public void hideProgress() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onUploadPicSuccess(File file,AvatarOssVoData avd) {
        // Keeps the file the task reports so it can be shown once the store update succeeds.
        headerFile = file;
        Log.d("sgg", "upload:" + avd.getUrl());
        // This is the second step: the uploaded object's OSS key becomes the store's picture, and
        // the dialog stays open until this call answers.
        storeTask.updateStoreInfo(storeUid, avd.getOssKey(),  this);

    }

    @Override
    public void onUploadPicError(int fileType, String errorMessage) {
        hideProgress();
        ToastUtils.showShortToast(this, errorMessage);
    }

    @Override
    public void onUpdateStoreInfoSuccess() {
        if (isFinishing()) {
            return;
        }
        hideProgress();
        ToastUtils.showShortToast(this, R.string.change_ok1);
        // The header shows the local file rather than the server URL, so the new picture appears
        // without another download.
        Glide.with(this).load(headerFile).into(imgHeader);
    }

    @Override
    public void onUpdateStoreInfoError(String errorMessage) {
        hideProgress();
        ToastUtils.showShortToast(this, errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the local header file on exit, whichever path set it. The next visit loads the
        // logo from its server URL instead.
        if (headerFile != null && headerFile.exists()) {
            headerFile.delete();
            headerFile = null;
        }
    }

}
