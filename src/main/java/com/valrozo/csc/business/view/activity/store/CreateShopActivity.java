/*
 * Gathers the details for creating a shop: name, contact phone, city, street address, a two-level
 * sales category and a store photo. On success it submits them through StoreTask and opens
 * CommitDocumentActivity. The city comes back as an EventBus AddressEvent from CityPickerHelper
 * while the activity is started. The category and the picked or captured photo come back through
 * onActivityResult. The photo is uploaded at once, and only the key it returns is kept for the
 * final submit. StoreTask answers through the UploadPicHandler and CommitDocumentHandler
 * callbacks, and each callback hides the loading dialog.
 */
package com.valrozo.csc.business.view.activity.store;

import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.AddressEvent;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.BitmapUtil;
import com.valrozo.csc.business.assistant.util.CityPickerHelper;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.AvatarOssVoData;
import com.valrozo.csc.business.bean.CreateStoreData;
import com.valrozo.csc.business.task.LocationHelper;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.widget.PickPictureDialog;
import com.valrozo.csc.business.view.widget.pickcategory.PickCategoryActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建店铺，信息提交
 */
public class CreateShopActivity extends BaseCommonActivity implements
        StoreTask.UploadPicHandler, StoreTask.CommitDocumentHandler {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it, so no method may touch these
     * views earlier.
     */
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_img)
    ImageView mToolbarRightImg;
    @BindView(R.id.edt_shop_name)
    EditText edtShopName;
    @BindView(R.id.edt_contact_phone)
    EditText edtContactPhone;
    @BindView(R.id.tv_upload_img)
    TextView tvUploadImg;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.tv_sell_type)
    TextView tvSellType;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    private CityPickerHelper pickerHelper;
    private LocationHelper locationHelper;
    //填入参数
    private String areaCode;
    private String areaAddress;
    /**
     * The category codes and names are set only from a successful PickCategoryActivity result.
     */
    private String categoryCode1;
    private String categoryCode2;
    private String categoryName1;
    private String categoryName2;
    /**
     * The key returned by the last successful upload, empty until one succeeds; the submit sends
     * it as both store image and store logo.
     */
    private String storePicKey;
    /**
     * Replaced each time the picture dialog opens, so a camera result is always read from the path
     * made for the latest dialog.
     */
    private String currentTakePhotoPath;//拍照路径
    private StoreTask storeTask;
    private LoadingDialog loadingDialog;

    /**
     * setContentView must run before ButterKnife.bind, and bind before any view field is used, or
     * the bound fields are null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shop);
        ButterKnife.bind(this);
        baseToolbarMiddleTitle.setText(R.string.create_shop);
        mToolbarRightImg.setVisibility(View.VISIBLE);
        mToolbarRightImg.setImageResource(R.mipmap.ic_customer);
        pickerHelper = new CityPickerHelper(this);
        locationHelper = new LocationHelper(this);
        storeTask = new StoreTask();
        //加载解析城市数据
        pickerHelper.loadCityData();
        //自动填入手机号
        edtContactPhone.setText(PreferenceUtils.getPrefString("phone", ""));
        //获取当前位置
        getLocation();
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 获取当前位置
     */
    private void getLocation() {
        // Reverse-geocodes the current location; a null or empty result leaves the address field
        // as it was, otherwise the first result's feature name is written in.
        List<Address> list = locationHelper.getAddress(locationHelper.getLocation());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Log.d("sgg", list.get(0).toString());
                //获取当前地址，填入
                edtAddress.setText(list.get(0).getFeatureName());
            }
        }
    }

    /**
     * One handler serves every listed id and branches on the clicked view's id.
     */
    @OnClick({R.id.base_toolbar_left_img, R.id.tv_city, R.id.btn_next_step, R.id.tv_sell_type, R.id.tv_upload_img,
            R.id.img_shop, R.id.img_location, R.id.img_clear,R.id.base_toolbar_right_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.tv_city:
                pickerHelper.showPicker();
                break;
            case R.id.tv_sell_type:
                Intent intent = new Intent(this, PickCategoryActivity.class);
                startActivityForResult(intent, RequestCodeConstant.REQUEST_CODE_PICK_CATEGORY);
                break;
            case R.id.btn_next_step:
                // Every field is required; if any code, name or text is null or empty the user
                // sees a toast and nothing is sent, so submitting needs a picked city, a picked
                // category and a finished upload.
                if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(areaAddress)
                        || TextUtils.isEmpty(edtShopName.getText())
                        || TextUtils.isEmpty(edtContactPhone.getText())
                        || TextUtils.isEmpty(edtAddress.getText())
                        || TextUtils.isEmpty(categoryCode1)
                        || TextUtils.isEmpty(categoryCode2)
                        || TextUtils.isEmpty(storePicKey)) {
                    ToastUtils.showShortToast(this, R.string.commit_tip);
                    return;
                }

                CreateStoreData storeData = new CreateStoreData();
                storeData.setAreaCode(areaCode);
                storeData.setMergerName(areaAddress);
                storeData.setName(edtShopName.getText().toString());
                storeData.setPhone(edtContactPhone.getText().toString());
                storeData.setSubAddress(edtAddress.getText().toString());
                storeData.setCategoryCode1(categoryCode1);
                storeData.setCategoryCode2(categoryCode2);
                storeData.setStoreImg(storePicKey);
                storeData.setStoreLogo(storePicKey);
                // The loading dialog shown here is hidden again in onCommitSuccess or
                // onCommitError.
                showProgress();
                storeTask.commitStoreDocument(storeData, this);
                break;
            case R.id.tv_upload_img:
            case R.id.img_shop:
                // A fresh photo path is made before the dialog opens, so the camera can write to
                // the path onActivityResult will read.
                currentTakePhotoPath = Utils.getTakePhotoPath(this);
                //弹出选择框
                PickPictureDialog dialog = new PickPictureDialog(this, currentTakePhotoPath);
                dialog.show();
                break;
            case R.id.img_location:
                getLocation();
                break;
            case R.id.img_clear:
                edtShopName.setText("");
                break;
            case R.id.base_toolbar_right_img:
                Intent call_intent = new Intent(); // 意图对象：动作 + 数据
                call_intent.setAction(Intent.ACTION_DIAL); // 设置动作
                Uri data = Uri.parse("tel:5550100"); // 设置数据
                call_intent.setData(data);
                startActivity(call_intent); // 激活Activity组件
                break;
            default:
                break;
        }

    }

    /**
     * EventBus取回城市选择值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityPicked(AddressEvent event) {
        // Events of any other type are ignored, so only a city pick changes the area fields.
        if (event.resultType == AddressEvent.EventType.PICKED_CITY) {
            areaCode = event.bundle.getString("cityCode");
            areaAddress = event.bundle.getString("cityAddress");
            tvCity.setText(areaAddress);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so city events are delivered only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results fall through, keeping any earlier city, category or photo values.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeConstant.REQUEST_CODE_IMAGE) {//相册
                Uri uri = data.getData();
                //真实路径的查询
                try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        String realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        Uri realUri = Utils.getImageContentUri(this, realPath);
                        showAndUploadPhotoFromUri(realUri);
                    }
                }
            } else if (requestCode == RequestCodeConstant.REQUEST_CODE_CAMERA) {//拍照
                if (!TextUtils.isEmpty(currentTakePhotoPath)) {
                    showAndUploadPhoto(currentTakePhotoPath);
                }
            } else if (requestCode == RequestCodeConstant.REQUEST_CODE_PICK_CATEGORY) {
                categoryCode1 = data.getStringExtra("categoryCode1");
                categoryCode2 = data.getStringExtra("categoryCode2");
                categoryName1 = data.getStringExtra("categoryName1");
                categoryName2 = data.getStringExtra("categoryName2");
                // Shows both category names joined by a slash, for example "Food" and "Snacks"
                // become "Food/Snacks".
                tvSellType.setText(categoryName1 + "/" + categoryName2);
            }
        }
    }

    private void showAndUploadPhoto(String path) {
        // An empty path returns without uploading; otherwise the image is compressed first and the
        // compressed file is the one uploaded.
        if (TextUtils.isEmpty(path)) return;

        String newPath = BitmapUtil.compressImage(path);
        File file = new File(newPath);
        storeTask.uploadPic(1, file, "PUBLIC", this);
    }

    private void showAndUploadPhotoFromUri(Uri imageUri) {
        // Uploads from the content Uri with the same file type 1 and "PUBLIC" arguments as the
        // file upload, then shows the loading dialog.
        storeTask.uploadPicFromUri(this, 1, imageUri, "PUBLIC", this);
        showProgress();
    }

    public void showProgress() {
        loadingDialog.showLoading();
    }

    public void hideProgress() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onUploadPicSuccess(File file, AvatarOssVoData data) {
        Log.d("sgg", "upload:" + data.getUrl());
        hideProgress();
        // The stored key is what the next-step check and the submit use; the preview swaps the
        // upload text for the picture, loaded by Glide from the local file.
        storePicKey = data.getOssKey();
        tvUploadImg.setVisibility(View.GONE);
        imgShop.setVisibility(View.VISIBLE);
        Glide.with(this).load(file).into(imgShop);
    }

    @Override
    public void onUploadPicError(int fileType, String message) {
        hideProgress();
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void onCommitSuccess() {
        hideProgress();
        // The shop name goes to the next screen as the "storeName" extra, and finish removes this
        // form from the back stack.
        Intent intent = new Intent(this, CommitDocumentActivity.class);
        intent.putExtra("storeName", edtShopName.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void onCommitError(String message) {
        hideProgress();
        ToastUtils.showShortToast(this, message);
    }

}
