/*
 * Runs the store's onboarding and profile requests: image upload, SMS code request, licence and
 * store document submission, commit-status lookup, store info fetch and store info update. Every
 * method uses the same RxJava pipeline. A dummy item moves to a new thread, map builds a multipart
 * or JSON body, posts it synchronously and parses the reply with Gson into BaseData, and the
 * result returns to the main thread for a handler callback. All requests except getSmsCode send
 * the saved refreshToken in an xtoken header. getCommitLicenseStatus also passes the returned
 * staff type to PreferenceSaveDataUtil.
 */
package com.valrozo.csc.business.task;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.BitmapUtil;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceSaveDataUtil;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.AvatarOssVoData;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.BusinessLicenseData;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.bean.CreateStoreData;
import com.valrozo.csc.business.bean.LocalFileAvatarOssVoData;
import com.valrozo.csc.business.bean.UserStoreData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class StoreTask {
    // region 上传商铺图片
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * fileType is not sent to the server. It is only handed back through onUploadPicError so the
     * caller can tell which picture failed, while success returns the File object passed in.
     * uploadType goes to the server as the "type" form field.
     */
    public void uploadPic(int fileType, File file,String uploadType, UploadPicHandler handler){
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");
                    // OkHttp's file RequestBody reads the file only when the request is written,
                    // so the file must still exist while postWithExecute runs on the worker
                    // thread.
                    RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), fileBody)
                            .addFormDataPart("type", uploadType)
                            .build();

                    Response response = NetworkUtils.postWithExecute(ServerAddress.UPLOAD_IMG, headers, requestBody);
                    if (response != null) {
                        // convertJson reads the body stream; if it yields null, map returns null
                        // and the chain ends in onError.
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get AvatarOssVoData
                        Type type = new TypeToken<BaseData<AvatarOssVoData>>() {
                        }.getType();
                        BaseData<AvatarOssVoData> data = new Gson().fromJson(jsonObject.toString(), type);
                        return data;
                    }
                    // Under RxJava 2 this null becomes a NullPointerException delivered to
                    // onError, so the handler gets the generic message with fileType.
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<AvatarOssVoData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<AvatarOssVoData> data) {
                        // Success needs a non-null data payload. Otherwise the server's msg goes
                        // to the error callback together with the caller's fileType.
                        if (data != null && data.getData() != null ) {
                            handler.onUploadPicSuccess(file,data.getData());
                        } else {
                            handler.onUploadPicError(fileType,data!=null?data.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the map step arrives here, including a null result or
                        // a missing file; fileType still identifies the picture.
                        e.printStackTrace();
                        handler.onUploadPicError(fileType,"请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }

    /**
     *
     * @param uploadType 上传图片类型
     */
    public void uploadPicFromUri(Context context, int fileType,Uri fileUri,String uploadType,UploadPicHandler handler){
        // Works from a content Uri instead of a File. The picture is copied to a local file and
        // compressed, and that file is then uploaded, all on the worker thread.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");
                    String localImgPath = null;
                    // try-with-resources closes the descriptor after copying and compressing, even
                    // if either step throws.
                    try (ParcelFileDescriptor parcelFileDescriptor =
                                 context.getContentResolver().openFileDescriptor(fileUri, "r")) {
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        // The descriptor's content is first copied to a local path, and
                        // compressImage then replaces that path with its own result, so the
                        // compressed file is what gets uploaded.
                        localImgPath = Utils.convertStreamToLocalFile(context,fileDescriptor);
                        localImgPath = BitmapUtil.compressImage(localImgPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A null or empty path returns null, which RxJava 2 turns into an error, so
                    // the handler receives the generic message.
                    if(TextUtils.isEmpty(localImgPath)) return null;
                    File file = new File(localImgPath);
                    // The multipart layout matches uploadPic: the file part under "file" with its
                    // own name, and uploadType under "type".
                    RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), fileBody)
                            .addFormDataPart("type", uploadType)
                            .build();

                    Response response = NetworkUtils.postWithExecute(ServerAddress.UPLOAD_IMG, headers, requestBody);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get LocalFileAvatarOssVoData
                        Type type = new TypeToken<BaseData<LocalFileAvatarOssVoData>>() {
                        }.getType();
                        BaseData<LocalFileAvatarOssVoData> data = new Gson().fromJson(jsonObject.toString(), type);
                        // file is local to this lambda, so it travels to the observer inside the
                        // parsed payload. It is only attached when a payload exists.
                        if(data!=null && data.getData()!=null){
                            data.getData().setLocalFile(file);
                        }

                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<LocalFileAvatarOssVoData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<LocalFileAvatarOssVoData> data) {
                        if (data != null && data.getData() != null ) {
                            // LocalFileAvatarOssVoData is accepted as the AvatarOssVoData
                            // argument. The File passed is the compressed local file stored by
                            // setLocalFile, not the content Uri.
                            handler.onUploadPicSuccess(data.getData().getLocalFile(),data.getData());
                        } else {
                            handler.onUploadPicError(fileType,data!=null?data.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handler.onUploadPicError(fileType,"请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }
    /**
     * Callbacks for uploadPic and uploadPicFromUri, called on the main thread. On success: the uploaded
     * local file and the server's oss data; on error: the caller's fileType and a message.
     */
    public interface UploadPicHandler{
        void onUploadPicSuccess(File file, AvatarOssVoData data);
        void onUploadPicError(int fileType, String errorMsg);
    }
    // endregion

    /**
     * 获取短信验证码
     * @param phoneCode
     */
    public void getSmsCode(String phoneCode,String smsType){
        // No handler is taken and no xtoken header is sent. The only visible outcome is a debug
        // log when the reply's code equals NetworkResponseCode.OK.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    JSONObject item = new JSONObject();
                    item.put("phone", phoneCode);
                    item.put("type", smsType);

                    // The body is the JSON text of item, sent with NetworkUtils.jsonMedia. The
                    // reply is parsed into the raw BaseData type because only its code and
                    // toString are used.
                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, item.toString());
                    Response response = NetworkUtils.postWithExecute(ServerAddress.SMSVCODE,null, body);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get info
                        BaseData data = new Gson().fromJson(jsonObject.toString(), BaseData.class);

                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData result) {
                        // Any other code, or an error, produces no log and no callback.
                        if (result != null && NetworkResponseCode.OK.equals(result.getCode())) {
                            Log.d("sgg-getsms-",result.toString());
                        }
                    }

                    // Failures, including a null result from map, end here with no logging or
                    // callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     *  实际营业执照信息
     * @param documentData
     * @param handler
     */
    public void commitLicenseDocument(BusinessLicenseData documentData, CommitDocumentHandler handler){
        // Posts the licence step. The six fields of documentData are put into one JSON object and
        // sent to COMMIT_DOCUMENT. A JSONException from put ends in onError.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");
                    JSONObject item = new JSONObject();
                    // Android's org.json put removes the mapping when the value is null, so a null
                    // getter result leaves that key out of the body.
                    item.put("businessLicenceKey", documentData.getBusinessLicenceKey());
                    item.put("businessLicenceType", documentData.getBusinessLicenceType());
                    item.put("idcardBackKey", documentData.getIdcardBackKey());
                    item.put("idcardFrontKey", documentData.getIdcardFrontKey());
                    item.put("managerPhone", documentData.getManagerPhone());
                    item.put("smsVCode", documentData.getSmsVCode());

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, item.toString());
                    Log.d("sgg","请求 商铺提交步骤");
                    Response response = NetworkUtils.postWithExecute(ServerAddress.COMMIT_DOCUMENT,headers, body);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get info
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        BaseData<String> data = new Gson().fromJson(jsonObject.toString(), type);

                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<String> result) {
                        // This log runs for every reply that reaches onNext, before the code is
                        // checked.
                        Log.d("sgg","获取商铺提交步骤成功");
                        // Success is judged only by the code equalling NetworkResponseCode.OK,
                        // since the data is a plain String. Any other code passes the server's msg
                        // to onCommitError.
                        if (result != null && NetworkResponseCode.OK.equals(result.getCode())) {
                            handler.onCommitSuccess();
                        } else {
                            handler.onCommitError(result!=null?result.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handler.onCommitError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }

    /**
     * 临时档案步骤
     * @param documentData
     * @param handler
     */
    public void commitStoreDocument(CreateStoreData documentData, CommitDocumentHandler handler){
        // Posts the store-profile step: nine fields of documentData go as JSON to
        // COMMIT_STORE_DOCUMENT. Null values drop their keys just as in commitLicenseDocument, and
        // success is again decided by an OK code.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");
                    JSONObject item = new JSONObject();
                    item.put("areaCode", documentData.getAreaCode());
                    item.put("categoryCode1", documentData.getCategoryCode1());
                    item.put("categoryCode2", documentData.getCategoryCode2());
                    item.put("mergerName", documentData.getMergerName());
                    item.put("name", documentData.getName());
                    item.put("phone", documentData.getPhone());
                    item.put("storeImg", documentData.getStoreImg());
                    item.put("storeLogo", documentData.getStoreLogo());
                    item.put("subAddress", documentData.getSubAddress());

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, item.toString());
                    Response response = NetworkUtils.postWithExecute(ServerAddress.COMMIT_STORE_DOCUMENT,headers, body);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get info
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        BaseData<String> data = new Gson().fromJson(jsonObject.toString(), type);

                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<String> result) {
                        // As with the licence step, the String data is ignored and only the code
                        // decides between the two callbacks.
                        if (result != null && NetworkResponseCode.OK.equals(result.getCode())) {
                            handler.onCommitSuccess();
                        } else {
                            handler.onCommitError(result!=null?result.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handler.onCommitError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }
    /**
     * Shared by commitLicenseDocument and commitStoreDocument; both are called on the main thread.
     */
    public interface CommitDocumentHandler{
        void onCommitSuccess();
        void onCommitError(String errorMsg);
    }

    // region 获取档案审核结果

    /**
     * 获取商铺的提交步骤
     * @param handler
     */
    public void getCommitLicenseStatus(GetCommitStepHandler handler){
        // The POST sends only the xtoken header and a null body; everything the reply describes is
        // returned without any parameters from the caller.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_COMMIT_STATUS,headers, null);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get info
                        Type type = new TypeToken<BaseData<CommitStatusData>>() {
                        }.getType();
                        // Parsed into CommitStatusData; its staff type is read again in onNext.
                        BaseData<CommitStatusData> data = new Gson().fromJson(jsonObject.toString(), type);

                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<CommitStatusData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<CommitStatusData> data) {
                        if (data != null && data.getData() != null ) {
                            // onGetSuccess runs before saveStaffData, so code inside the callback
                            // that reads the saved staff data runs before this reply's staff type
                            // is passed on. saveStaffData is not called when the lookup fails or
                            // errors.
                            handler.onGetSuccess(data.getData());
                            PreferenceSaveDataUtil.saveStaffData(data.getData().getStaffType());
                        } else {
                            handler.onGetError(data!=null?data.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handler.onGetError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }

    /**
     * Callbacks for getCommitLicenseStatus, called on the main thread.
     */
    public interface GetCommitStepHandler{
        void onGetSuccess(CommitStatusData statusData);
        void onGetError(String errorMsg);
    }
    // endregion

    // region 获取商店信息

    /**
     * 获取用户对应的商店档案
     * @param handler
     */
    public void getUserStoreInfo(GetUserStoreInfoHandler handler){
        // Uses the same token-only, bodiless POST as getCommitLicenseStatus, against
        // GET_MY_STORE_INFO. Success needs a non-null UserStoreData payload.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_MY_STORE_INFO,headers, null);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get info
                        Type type = new TypeToken<BaseData<UserStoreData>>() {
                        }.getType();
                        BaseData<UserStoreData> data = new Gson().fromJson(jsonObject.toString(), type);

                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<UserStoreData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<UserStoreData> data) {
                        // Only a present payload counts as success. A reply with an OK code but no
                        // data still reaches onGetUserStoreInfoError with the server's msg.
                        if (data != null && data.getData() != null ) {
                            handler.onGetUserStoreInfoSuccess(data.getData());
                        } else {
                            handler.onGetUserStoreInfoError(data!=null?data.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handler.onGetUserStoreInfoError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }

    /**
     * Callbacks for getUserStoreInfo, called on the main thread.
     */
    public interface GetUserStoreInfoHandler{
        void onGetUserStoreInfoSuccess(UserStoreData userStoreData);
        void onGetUserStoreInfoError(String errorMsg);
    }
    // endregion

    /**
     *
     * 修改商铺信息
     */
    public void updateStoreInfo(String storeUid,String logoPublicKey,UpdateStoreInfoHandler handler){
        // The JSON body carries only storeUid and logoPublicKey. Success is decided by an OK code,
        // not by the String data.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");
                    JSONObject item = new JSONObject();
                    item.put("storeUid", storeUid);
                    item.put("logoPublicKey", logoPublicKey);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, item.toString());
                    Response response = NetworkUtils.postWithExecute(ServerAddress.UPDATE_STORE_INFO,headers, body);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get info
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        BaseData<String> data = new Gson().fromJson(jsonObject.toString(), type);

                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<String> data) {
                        // A non-OK code passes the server's msg to onUpdateStoreInfoError.
                        // Exceptions go through onError with the generic message.
                        if (data != null && NetworkResponseCode.OK.equals(data.getCode()) ) {
                            handler.onUpdateStoreInfoSuccess();
                        } else {
                            handler.onUpdateStoreInfoError(data!=null?data.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handler.onUpdateStoreInfoError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }
    /**
     * Callbacks for updateStoreInfo, called on the main thread; success carries no data because
     * only the response code is checked.
     */
    public interface UpdateStoreInfoHandler{
        void onUpdateStoreInfoSuccess();
        void onUpdateStoreInfoError(String errorMsg);
    }

}
