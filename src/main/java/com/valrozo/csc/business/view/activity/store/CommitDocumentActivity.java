/*
 * Collects a store's licence and identity documents and submits them. Each of the three photos is
 * chosen from the gallery or taken with the camera through PickPictureDialog. currentPhotoType
 * records which slot the user opened, and onActivityResult and the StoreTask upload callbacks read
 * it to decide which path to compress, which preview to fill and which OSS key to keep. The commit
 * button sends a BusinessLicenseData only once all three keys, the phone, the SMS code and a
 * licence type are set and the agreement is ticked. The licence type arrives as an AddressEvent on
 * the main thread, so it is received only while the page is registered with EventBus between
 * onStart and onStop.
 */
package com.valrozo.csc.business.view.activity.store;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.AddressEvent;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.BitmapUtil;
import com.valrozo.csc.business.assistant.util.CscCountDownTimer;
import com.valrozo.csc.business.assistant.util.DialogUtil;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.AvatarOssVoData;
import com.valrozo.csc.business.bean.BusinessLicenseData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.widget.PickPictureDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店证件提交页
 * */
public class CommitDocumentActivity extends BaseCommonActivity implements StoreTask.UploadPicHandler, StoreTask.CommitDocumentHandler {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_img)
    ImageView mToolbarRightImg;
    @BindView(R.id.edt_check_code)
    EditText edtCheckCode;
    @BindView(R.id.tv_code_timer)
    TextView tvCodeTimer;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_upload_license_img)
    TextView tvUploadLicenseImg;
    @BindView(R.id.img_license)
    ImageView imgLicense;
    @BindView(R.id.tv_upload_people_tip)
    TextView tvUploadPeopleTip;
    @BindView(R.id.tv_upload_people_img)
    TextView tvUploadPeopleImg;
    @BindView(R.id.img_people)
    ImageView imgPeople;
    @BindView(R.id.tv_upload_national_img)
    TextView tvUploadNationalImg;
    @BindView(R.id.img_national)
    ImageView imgNational;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.layout_check_license)
    LinearLayout layoutCheckLicense;

    @BindView(R.id.tv_view_id_eg)
    TextView tvViewIdEg;
    @BindView(R.id.tv_view_license_eg)
    TextView tvViewLicenseEg;
    @BindView(R.id.imageView4)
    ImageView imageView4;

    @BindView(R.id.tv_license_type)
    TextView tvLicenseType;

    @BindView(R.id.img_clear)
    ImageView imgClear;
    /**
     * OSS keys returned by successful uploads for the licence, the identity front and the identity
     * back. An empty or null key blocks the commit, so a slot counts as done only after its upload
     * succeeds.
     */
    private String imgLicenseKey;
    private String imgPeopleKey;
    private String imgNationalKey;

    private CscCountDownTimer timer;
    private LoadingDialog loadingDialog;

    /**
     * Camera target paths handed to PickPictureDialog. A new path is made each time a slot is
     * opened, and the camera result compresses the path that matches currentPhotoType.
     */
    private String peoplePhotoPath;
    private String nationalPhotoPath;
    private String licensePhotoPath;

    /**
     * Starts empty but is replaced by the intent extra, which is null when the extra is absent.
     */
    private String storeName = "";

    private InputMethodManager imm;

    /**
     * Photo slot in progress: 1 is the licence, 2 the identity front, 3 the identity back, and 0
     * before any slot is opened. It is read again when the picker returns and when the upload
     * callback runs, so the value current at that moment decides where a result goes.
     */
    private int currentPhotoType;

    private StoreTask storeTask;

    /**
     * Set only by onLicenseTypeSelect. The code is what is sent with the commit; the name is only
     * shown.
     */
    private String licenseTypeCode;
    private String licenseTypeName;

    /**
     * Starts ticked. layout_check_license toggles it together with the check icon, and commit is
     * refused while it is false.
     */
    private boolean agreeLicense = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_document);
        ButterKnife.bind(this);
        // Kept so the keyboard can be hidden before the licence type dialog opens.
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        baseToolbarMiddleTitle.setText(R.string.upload_data);
        mToolbarRightImg.setVisibility(View.VISIBLE);
        mToolbarRightImg.setImageResource(R.mipmap.ic_customer);

        // The manager phone comes from preferences and is used for the SMS request and sent with
        // the commit. The empty default makes the commit check fail.
        tvShopPhone.setText(PreferenceUtils.getPrefString("phone", ""));

        storeTask = new StoreTask();

        loadingDialog = new LoadingDialog(this);

        if (getIntent() != null) {
            storeName = getIntent().getStringExtra("storeName");
        }

        tvShopName.setText(storeName);
    }

    /**
     * All click handling goes through one switch on the view id. Only the ids listed in the
     * annotation reach it.
     */
    @OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_img, R.id.tv_get_code, R.id.img_license, R.id.img_people,
            R.id.img_national, R.id.tv_upload_license_img, R.id.tv_upload_people_img, R.id.tv_upload_national_img,
            R.id.btn_commit, R.id.img_clear, R.id.layout_check_license, R.id.tv_view_id_eg, R.id.tv_view_license_eg, R.id.tv_license_type})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.base_toolbar_left_img:
                finish();
                break;
            //平台客服
            case R.id.base_toolbar_right_img:
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            //营业执照
            case R.id.img_license:
            case R.id.tv_upload_license_img:
                // Each upload slot sets currentPhotoType first and makes a fresh camera path, so
                // the later result can be matched to this slot.
                currentPhotoType = 1;
                licensePhotoPath = Utils.getTakePhotoPath(this);
                new PickPictureDialog(CommitDocumentActivity.this, licensePhotoPath).show();
                break;
            //法人证件-正面
            case R.id.img_people:
            case R.id.tv_upload_people_img:
                currentPhotoType = 2;
                peoplePhotoPath = Utils.getTakePhotoPath(this);
                new PickPictureDialog(CommitDocumentActivity.this, peoplePhotoPath).show();
                break;
            //法人证件-反面
            case R.id.img_national:
            case R.id.tv_upload_national_img:
                currentPhotoType = 3;
                nationalPhotoPath = Utils.getTakePhotoPath(this);
                new PickPictureDialog(CommitDocumentActivity.this, nationalPhotoPath).show();
                break;
            //获取验证码
            case R.id.tv_get_code:
                // The code button is swapped for the countdown before the request is sent, so it
                // cannot be tapped again until the timer finishes. The request's result is not
                // handled here.
                tvGetCode.setVisibility(View.GONE);
                tvCodeTimer.setVisibility(View.VISIBLE);
                showTimer();
                storeTask.getSmsCode(PreferenceUtils.getPrefString("phone", ""), "SUBMIT_STORE_DOC");
                break;
            //提交证件
            case R.id.btn_commit:
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows: licence photo, then identity front, then identity back, then phone, code
                // and licence type together, then the agreement.
                if (TextUtils.isEmpty(imgLicenseKey)) {
                    ToastUtils.showShortToast(this, R.string.pic_empty1);
                    return;
                }
                if (TextUtils.isEmpty(imgPeopleKey)) {
                    ToastUtils.showShortToast(this, R.string.pic_empty2);
                    return;
                }
                if (TextUtils.isEmpty(imgNationalKey)) {
                    ToastUtils.showShortToast(this, R.string.pic_empty3);
                    return;
                }
                if (TextUtils.isEmpty(tvShopPhone.getText()) || TextUtils.isEmpty(edtCheckCode.getText()) || TextUtils.isEmpty(licenseTypeCode)) {
                    ToastUtils.showShortToast(this, R.string.commit_tip);
                    return;
                }

                if (!agreeLicense) {
                    ToastUtils.showShortToast(this, R.string.agree_license_tip);
                    return;
                }
                // The request carries only the three keys, the phone, the SMS code and the licence
                // type code. The store name and the licence type name are not sent.
                BusinessLicenseData businessLicenseData = new BusinessLicenseData();
                businessLicenseData.setBusinessLicenceKey(imgLicenseKey);
                businessLicenseData.setIdcardFrontKey(imgPeopleKey);
                businessLicenseData.setIdcardBackKey(imgNationalKey);
                businessLicenseData.setManagerPhone(tvShopPhone.getText().toString());
                businessLicenseData.setSmsVCode(edtCheckCode.getText().toString());
                businessLicenseData.setBusinessLicenceType(licenseTypeCode);
                // The loading dialog stays up until onCommitSuccess or onCommitError hides it.
                showProgress();
                storeTask.commitLicenseDocument(businessLicenseData, this);
                break;
            //同意协议
            case R.id.layout_check_license:
                if (agreeLicense) {
                    imgCheck.setImageResource(R.mipmap.ic_recharge_type_normal);
                    agreeLicense = false;
                } else {
                    imgCheck.setImageResource(R.mipmap.ic_recharge_type_select);
                    agreeLicense = true;
                }

                break;
            case R.id.img_clear:
                edtCheckCode.setText("");
                break;
            case R.id.tv_license_type:
                // The keyboard is hidden first so it does not cover the dialog. The chosen type
                // comes back through onLicenseTypeSelect.
                imm.hideSoftInputFromWindow(tvLicenseType.getWindowToken(), 0);
                DialogUtil.showLicenseType(this);
                break;
            case R.id.tv_view_id_eg:
                DialogUtil.showIdCardEgDialog(this);
                break;
            case R.id.tv_view_license_eg:
                DialogUtil.showLicenseEgDialog(this);
                break;
            default:
                break;
        }

    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps. Each tick writes the value the timer passes
     * followed by "s". On finish, the get-code button returns unless the page is closing. Each
     * call creates a new timer and replaces the field, and onDestroy cancels only the last one.
     */
    public void showTimer() {
        tvGetCode.setVisibility(View.GONE);
        tvCodeTimer.setVisibility(View.VISIBLE);
        timer = new CscCountDownTimer(60 * 1000, 1000, new CscCountDownTimer.TimerListener() {
            @Override
            public void onTick(long mills) {
                tvCodeTimer.setText(mills + "s");
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    showGetSmsAgainButton();
                }
            }
        });
        timer.start();

    }

    /**
     * Reverses the swap made by showTimer so a new code can be requested.
     */
    public void showGetSmsAgainButton() {
        tvGetCode.setVisibility(View.VISIBLE);
        tvCodeTimer.setVisibility(View.GONE);
    }

    public void showProgress() {
        loadingDialog.showLoading();
    }

    public void hideProgress() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RequestCodeConstant.REQUEST_CODE_IMAGE) {
            Uri uri = intent.getData();

            ContentResolver cr = this.getContentResolver();
            try (Cursor cursor = cr.query(uri, null, null, null, null)) {// 根据Uri从数据库中找
                // The cursor is used only when it has a first row; it is closed on every path.
                if (cursor != null && cursor.moveToFirst()) {// 防止没有找到
                    String filePath = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));// 获取图片路径
                    Uri url = Utils.getImageContentUri(this, filePath);
                    showAndUploadPhotoFromUri(url);
                }
            }
        } else if (requestCode == RequestCodeConstant.REQUEST_CODE_CAMERA) {
            //拍照上传
            File imagePath = null;
            // If currentPhotoType matches no slot or its path is empty, imagePath stays null and
            // showPhotoByCapture returns without uploading.
            if (currentPhotoType == 1 && !TextUtils.isEmpty(licensePhotoPath)) {
                String path = BitmapUtil.compressImage(licensePhotoPath);
                imagePath = new File(path);
            } else if (currentPhotoType == 2 && !TextUtils.isEmpty(peoplePhotoPath)) {
                String path =  BitmapUtil.compressImage(peoplePhotoPath);
                imagePath = new File(path);
            } else if (currentPhotoType == 3 && !TextUtils.isEmpty(nationalPhotoPath)) {
                String path =  BitmapUtil.compressImage(nationalPhotoPath);
                imagePath = new File(path);
            }
            showPhotoByCapture(imagePath);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseTypeSelect(AddressEvent addressEvent){
        if(addressEvent.resultType == AddressEvent.EventType.SELECT_LICENSE_TYPE){
            licenseTypeCode = addressEvent.bundle.getString("licenseType");
            licenseTypeName = addressEvent.bundle.getString("licenseName");
            tvLicenseType.setText(licenseTypeName);
        }
    }

    //上传拍摄的照片
    private void showPhotoByCapture(final File file) {

        if (file == null) {
            return;
        }
        showProgress();
        storeTask.uploadPic(currentPhotoType, file, "PRIVATE", this);

    }

    /**
     * Same upload as the camera path, but from a content Uri. StoreTask gets the activity both as
     * context and as handler.
     */
    private void showAndUploadPhotoFromUri(Uri uri) {
        storeTask.uploadPicFromUri(this, currentPhotoType, uri, "PRIVATE", this);
        showProgress();
    }

    @Override
    public void onUploadPicSuccess(File file, AvatarOssVoData avatar) {
        if (currentPhotoType == 1) {
            tvUploadLicenseImg.setVisibility(View.GONE);
            imgLicense.setVisibility(View.VISIBLE);
            imgLicenseKey = avatar.getOssKey();
            Glide.with(this).load(file).into(imgLicense);
        } else if (currentPhotoType == 2) {
            tvUploadPeopleImg.setVisibility(View.GONE);
            imgPeople.setVisibility(View.VISIBLE);
            imgPeopleKey = avatar.getOssKey();
            Glide.with(this).load(file).into(imgPeople);
        } else if(currentPhotoType == 3){
            tvUploadNationalImg.setVisibility(View.GONE);
            imgNational.setVisibility(View.VISIBLE);
            imgNationalKey = avatar.getOssKey();
            Glide.with(this).load(file).into(imgNational);
        }
        hideProgress();
    }

    @Override
    public void onUploadPicError(int currentPhotoType, String msg) {
        hideProgress();
        if (currentPhotoType == 1) {
            ToastUtils.showShortToast(this, R.string.upload_license_pic_failed);
        } else if (currentPhotoType == 2) {
            ToastUtils.showShortToast(this, R.string.upload_people_pic_failed);
        } else if(currentPhotoType == 3){
            ToastUtils.showShortToast(this, R.string.upload_national_pic_failed);
        }
    }

    @Override
    public void onCommitSuccess() {
        hideProgress();
        ToastUtils.showShortToast(this, R.string.commit_license_ok);
        startActivity(new Intent(this, StoreAuthingActivity.class));
        EventBusHelper.commitDocumentOk();
        finish();
    }

    @Override
    public void onCommitError(String msg) {
        hideProgress();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a licence type chosen while the page is stopped is not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so it does not outlive the page.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
