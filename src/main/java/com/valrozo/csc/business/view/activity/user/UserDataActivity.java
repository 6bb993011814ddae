/*
 * Shows a staff member's profile (saved nickname and phone, store name, staff number, avatar) and
 * lets the user replace the avatar. Loading goes through two task objects whose callbacks this
 * activity implements: store info fills the store name, and worker info fills the avatar and the
 * number. Changing the avatar is a chain of steps. The header click opens a picture dialog,
 * onActivityResult uploads the chosen or captured image, upload success triggers a worker-info
 * update with the returned key, and update success shows the new image and marks the profile as
 * changed. Leaving after a successful change returns RESULT_OK to the caller.
 */
package com.valrozo.csc.business.view.activity.user;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.BitmapUtil;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.AvatarOssVoData;
import com.valrozo.csc.business.bean.StaffsData;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.task.WorkerTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.widget.PickPictureDialog;

import java.io.File;

/**
 * 员工信息
 */
public class UserDataActivity extends BaseCommonActivity implements StoreTask.UploadPicHandler,
        StoreTask.GetUserStoreInfoHandler, WorkerTask.GetWorkerInfoHandler, WorkerTask.UpdateWorkerInfoHandler {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.layout_store)
    LinearLayout layoutStore;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.layout_id)
    LinearLayout layoutId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.tv_store)
    TextView tvStore;
    /**
     * Created in onCreate and reused later for the avatar upload, so every upload depends on
     * onCreate having run.
     */
    private StoreTask storeTask;
    private WorkerTask workerTask;

    private LoadingDialog loadingDialog;
    /**
     * Path handed to the picture dialog on each header click and read back when the camera result
     * arrives. An empty value makes that result be ignored.
     */
    private String currentTakePhotoPath;
    /**
     * File reported by a successful upload. The header shows it once the update succeeds, and
     * onDestroy deletes it.
     */
    private File headerFile;
    /**
     * Becomes true only after the server update succeeds. Both exit paths turn it into RESULT_OK.
     */
    private boolean isUpdate = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        baseToolbarMiddleTitle.setText(R.string.user1);
        // Name and phone come straight from saved preferences, as empty text when missing, while
        // the two requests below fill the remaining fields.
        tvName.setText(PreferenceUtils.getPrefString("nickName", ""));
        tvPhoneNumber.setText(PreferenceUtils.getPrefString("phone", ""));


        storeTask = new StoreTask();
        storeTask.getUserStoreInfo(this);

        workerTask = new WorkerTask();
        // Results of both requests arrive in the Handler callbacks further down.
        workerTask.getWorkerInfo("", this);
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.layout_head, R.id.layout_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                // Mirrors the back-key branch of onKeyDown so both ways out report the change.
                if (isUpdate) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.layout_head:
                // A new path is generated each time the dialog opens, so a camera result is read
                // from the path given to the most recently opened dialog.
                currentTakePhotoPath = Utils.getTakePhotoPath(this);
                PickPictureDialog pickPictureDialog = new PickPictureDialog(this, currentTakePhotoPath);
                pickPictureDialog.show();
                break;
            case R.id.layout_phone:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs the same result-and-finish step as the toolbar back button, then still passes the
        // event on to the superclass.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (isUpdate) {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so no upload starts and no progress dialog
        // shows.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RequestCodeConstant.REQUEST_CODE_IMAGE) {//相册
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            // Resolves the gallery URI to a file path through the MediaStore DATA column, then
            // turns that path back into a content URI for the upload. Try-with-resources closes
            // the cursor. If the query returns no row, nothing is uploaded.
            try (Cursor cursor = cr.query(uri, null, null, null, null)) {//根据URI 查询相应的ContentProvider,cursor返回
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    Uri photoUri = Utils.getImageContentUri(UserDataActivity.this, path);
                    showAndUploadPhotoFromUri(photoUri);
                }
            }
        } else if (requestCode == RequestCodeConstant.REQUEST_CODE_CAMERA) {
            // For camera results the image is read from the saved path, not from the intent.
            if (!TextUtils.isEmpty(currentTakePhotoPath)) {
                showAndUploadPhoto(currentTakePhotoPath);
            }
        }
    }

    private void showAndUploadPhoto(String path) {
        // The file at the compressed path is what gets uploaded, not the original image.
        String newPath = BitmapUtil.compressImage(path);
        File file = new File(newPath);
        storeTask.uploadPic(1, file, "PUBLIC", this);
        // The loading dialog stays up through both the upload and the worker update that follows.
        // Only the two error callbacks and update success hide it.
        showProgress();
    }

    private void showAndUploadPhotoFromUri(Uri path) {
        storeTask.uploadPicFromUri(this, 1, path, "PUBLIC", this);
        showProgress();
    }

    public void showProgress() {
        loadingDialog.showLoading();
    }


    public void hideProgress() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onUploadPicSuccess(File file, AvatarOssVoData itemData) {
        // Kept so the header can switch to this file once the server accepts the update, rather
        // than straight after the upload.
        headerFile = file;
        Log.d("sgg", "upload:" + itemData.getUrl() + "/" + headerFile.getPath());
        // Second step of the chain: the stored uid and the uploaded object's key are sent as the
        // worker's new avatar. Progress is not hidden here because the chain continues.
        workerTask.updateWorkerInfo(PreferenceUtils.getPrefString("uid", ""), itemData.getOssKey(), this);
    }

    @Override
    public void onUploadPicError(int fileType, String msg) {
        hideProgress();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onUpdateWorkerInfoSuccess() {
        // Skips dialog, toast and Glide work once the activity is finishing.
        if (isFinishing()) return;
        hideProgress();
        ToastUtils.showShortToast(this, R.string.change_ok);
        Glide.with(this).load(headerFile).into(imgHeader);
        isUpdate = true;
    }

    @Override
    public void onUpdateWorkerInfoError(String msg) {
        hideProgress();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData data) {
        tvStore.setText(data.getName());
    }

    @Override
    public void onGetUserStoreInfoError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGetWorkerInfoSuccess(StaffsData item) {
        if (isFinishing()) return;
        // The avatar loads only when an avatar object is present, and a null staff number shows as
        // empty text.
        if (item.getAvatarOss() != null) {
            Glide.with(this).load(item.getAvatarOss().getUrl()).into(imgHeader);
        }
        tvId.setText(item.getStaffNo() == null ? "" : item.getStaffNo());
    }

    @Override
    public void onGetWorkerInfoError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the file kept from the last successful upload when the activity is destroyed.
        if (headerFile != null && headerFile.exists()) {
            headerFile.delete();
            headerFile = null;
        }
    }
}
