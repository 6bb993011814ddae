/*
 * Sends the two SMS-code requests for the account-safety check and reports the results to the UI.
 * Each request is built and run as a blocking call on a new thread inside an RxJava map step. The
 * reply is parsed with Gson into BaseData<String> and delivered on the Android main thread.
 * getSmsCode only logs a success. checkCode hides the progress dialog and passes the outcome to
 * the given listener. mCodeView is the shared state: the constructor sets it and onDestroy clears
 * it.
 */
package com.valrozo.csc.business.view.activity.safe.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CheckAccountCodePresenterImpl implements ICheckAccountCodePresenter {

    private ILoginCodeView mCodeView;

    public CheckAccountCodePresenterImpl(ILoginCodeView mCodeView) {
        this.mCodeView = mCodeView;
    }

    @Override
    public void getSmsCode(String phone, String type) {
        // The countdown starts before the request is sent and is not undone by any reply, so the
        // user cannot ask again until the timer ends.
        mCodeView.showTimer();
         // just(0) only starts the chain; observeOn(newThread) moves the blocking network call off
         // the caller's thread.
         Observable.just(0).observeOn(Schedulers.newThread()).map(integer -> {

             JSONObject jsonObject = new JSONObject();
             jsonObject.put("phone", phone);
             jsonObject.put("type", type);
             RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, jsonObject.toString());

             // Null means no extra headers, unlike checkCode, which sends the token header.
             Response response = NetworkUtils.postWithExecute(ServerAddress.SMSVCODE, null, body);
             if (response != null) {
                 JSONObject json = NetworkUtils.convertJson(response.body().byteStream());
                 if (json == null) return null;

                 Type responseType = new TypeToken<BaseData<String>>() {
                 }.getType();
                 return new Gson().<BaseData<String>>fromJson(json.toString(), responseType);
             }
             return null;
         }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseData<String>>() {
             @Override
             public void onSubscribe(Disposable d) {

             }

             @Override
             public void onNext(BaseData<String> data) {
                 // Only a success is logged; failures and errors leave the countdown running and
                 // show no message.
                 if (data!=null && NetworkResponseCode.OK.equals(data.getCode())) {
                     Log.d("sgg-getsms-", data.toString());
                 }
             }

             @Override
             public void onError(Throwable e) {
                 e.printStackTrace();
             }

             @Override
             public void onComplete() {

             }
         });
    }


    @Override
    public void checkCode(String phone, String smsCode, ICheckAccountCodePresenter.OnCheckCodeFinishedListener listener) {
        Log.d("sgg--getSmsCode", "");

        mCodeView.showProgress();
        Observable.just(0).observeOn(Schedulers.newThread()).map(integer -> {
            // The stored refresh token goes in the xtoken header, or an empty string when none is
            // stored.
            String[] headerParams = {"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("smsCode", smsCode);

            RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, jsonObject
                    .toString());

            Response response = NetworkUtils.postWithExecute(ServerAddress.ACCOUNT_SAFE, headerParams, body);
            // Unlike getSmsCode, a non-2xx status is handled like a missing response: the response
            // is closed and null is returned.
            if (response != null && response.isSuccessful()) {
                JSONObject json = NetworkUtils.convertJson(response.body().byteStream());
                if (json == null) {
                    return null;
                }
                Type type = new TypeToken<BaseData<String>>() {
                }.getType();
                return new Gson().<BaseData<String>>fromJson(json.toString(), type);
            }
            if (response != null) {
                response.close();
            }
            // In RxJava 2 a null result from map is not passed to onNext; it ends the stream
            // through onError, so the listener gets the fixed error message.
            return null;

        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseData<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseData<String> data) {
                // the view is released once the screen is destroyed
                if (mCodeView != null) {
                    mCodeView.hideProgress();
                }
                // Success needs both a parsed reply and a code equal to NetworkResponseCode.OK;
                // data then holds the safeCode passed on.
                if (data != null && NetworkResponseCode.OK.equals(data.getCode())) {
                    listener.onCheckSuccess(data.getData());
                    return;
                }
                // For a reply whose code is not OK, the server's msg is passed on to be shown to
                // the user.
                listener.onCheckError(data != null ? data.getMsg() : "");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mCodeView != null) {
                    mCodeView.hideProgress();
                }
                // A fixed user-facing message is shown in place of the exception text.
                listener.onCheckError("请求出现异常啦~");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the view is released; requests already running still finish and still call the
        // listener passed to checkCode.
        mCodeView = null;
    }

}
