/*
 * Bottom dialog that offers the gallery or the camera. Each option closes the dialog and asks for
 * a runtime permission through RxPermissions. If the permission is granted, the matching intent is
 * started for a result on the owning activity, so that activity's onActivityResult receives the
 * picture; if it is refused, DialogUtil shows an explanation. The activity must be a
 * FragmentActivity, because both paths cast it for RxPermissions.
 */
package com.valrozo.csc.business.view.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.util.DialogUtil;

import java.io.File;

/**
 * 选择图片：相册（请求码100，结果为图片的content Uri）或拍照（请求码101，照片写入takePhotoPath）
 */
public class PickPictureDialog extends AppCompatDialog {

    /**
     * This must match a FileProvider authority that the app declares, because getUriForFile looks
     * up that provider's paths by this name.
     */
    private static final String AUTHORITY = "com.valrozo.csc.business.fileprovider";

    private Activity mActivity;
    private String takePhotoPath;

    public PickPictureDialog(Activity activity, String takePhotoPath) {
        super(activity);
        mActivity = activity;
        this.takePhotoPath = takePhotoPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the title has to be requested before any content is set, so it comes ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_picture);
        Window window = getWindow();
        // Bottom gravity with a full-width, wrap-height layout makes the dialog sit as a sheet
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_pick_album).setOnClickListener(v -> {
            // Dismissing first means the dialog is gone before the permission prompt or the picker
            // appears.
            dismiss();
            pickFromAlbum();
        });
        findViewById(R.id.tv_pick_camera).setOnClickListener(v -> {
            dismiss();
            takePhoto();
        });
        findViewById(R.id.tv_pick_cancel).setOnClickListener(v -> dismiss());
    }

    @SuppressLint("CheckResult")
    private void pickFromAlbum() {
        // The subscription is not kept; the result is handled once, when the person answers the
        // prompt.
        new RxPermissions((FragmentActivity) mActivity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The caller reads the file path from the "_data" column of the returned Uri.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        mActivity.startActivityForResult(intent, RequestCodeConstant.REQUEST_CODE_IMAGE);
                    } else {
                        DialogUtil.showGalleryPermissionDialog(mActivity);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void takePhoto() {
        new RxPermissions((FragmentActivity) mActivity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // The camera writes the photo to takePhotoPath; the caller reads it from there.
                        Uri uri = FileProvider.getUriForFile(mActivity, AUTHORITY, new File(takePhotoPath));
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The camera app writes through the content Uri instead of the raw file
                        // path, so it needs both the read and the write grant.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        mActivity.startActivityForResult(intent, RequestCodeConstant.REQUEST_CODE_CAMERA);
                    } else {
                        DialogUtil.showCameraPermissionDialog(mActivity);
                    }
                });
    }
}
