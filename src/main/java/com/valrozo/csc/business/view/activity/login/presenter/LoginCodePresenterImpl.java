/*
 * Drives SMS-code login: one request asks the server to send a verification code, and another logs
 * in with that code. Both build a JSON body, post it synchronously on a new thread through
 * NetworkUtils, parse the reply with Gson into BaseData, and deliver it on the Android main
 * thread. getSmsCode only shows the countdown and logs the result. loginByCode toggles the
 * progress indicator and reports the user or an error to its listener. onDestroy clears the shared
 * view reference, which the login callbacks null-check.
 */
package com.valrozo.csc.business.view.activity.login.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.UserData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginCodePresenterImpl implements ILoginCodePresenter {
    /**
     * Shared by both requests; onDestroy nulls it so late callbacks skip view updates.
     */
    private ILoginCodeView mCodeView;

    public LoginCodePresenterImpl(ILoginCodeView codeView) {
        this.mCodeView = codeView;
    }

    @Override
    public void getSmsCode(final String phone, final String type) {
        // The countdown is shown before the request is sent, whatever its outcome turns out to be.
        mCodeView.showTimer();
        // The 0 is only a trigger; observeOn puts the map below on a new thread for the blocking
        // post.
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(new Function<Integer, BaseData<String>>() {
                    @Override
                    public BaseData<String> apply(Integer integer) throws Exception {
                        BaseData<String> baseData = null;
                        JSONObject json = new JSONObject();
                        json.put("phone",phone);
                        // This uses the String parameter, so it must stay above the local Type
                        // type declaration below, which shadows that name for the rest of this
                        // method.
                        json.put("type",type);
                        RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());
                        // No token parameters are sent with this request.
                        Response response = NetworkUtils.postWithExecute(ServerAddress.SMSVCODE, null, body);
                        // Unlike the login requests, the HTTP status is not checked here: the body
                        // of any non-null response is parsed.
                        if (response != null) {
                            JSONObject resultJson = NetworkUtils.convertJson(response.body().byteStream());
                            // A body that NetworkUtils cannot convert yields null, which RxJava 2
                            // turns into an onError call rather than onNext.
                            if (resultJson == null) return null;
                            //-----------Gson解析-----------
                            Type type = new TypeToken<BaseData<String>>(){}.getType();
                            baseData = new Gson().fromJson(resultJson.toString(), type);
                        }
                        if (response != null) {
                            response.close();
                        }
                        return baseData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<String> baseData) {
                        // Only a reply whose code equals OK is logged; any other reply is dropped
                        // with no notice.
                        if(baseData!= null && NetworkResponseCode.OK.equals(baseData.getCode())) {
                            Log.d("sgg-getsms-",baseData.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; neither the view nor any listener is told, so
                        // the countdown keeps running.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loginByCode(final String phone, final String smsVCode, final OnLoginCodeFinishedListener listener) {
        // Runs on the caller's thread before the request starts, so the view must still be
        // attached here.
        mCodeView.showProgress();
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(new Function<Integer, BaseData<UserData>>() {
                    @Override
                    public BaseData<UserData> apply(Integer integer) throws Exception {
                        BaseData<UserData> baseData = null;
                        JSONObject json = new JSONObject();
                        json.put("phone",phone);
                        json.put("smsVCode", smsVCode);
                        RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());
                        // Posts phone and smsVCode to LOGIN with no token parameters; a null
                        // response or a status outside 200-299 leaves baseData null.
                        Response response = NetworkUtils.postWithExecute(ServerAddress.LOGIN, null, body);
                        if (response != null && response.isSuccessful()) {
                            JSONObject resultJson = NetworkUtils.convertJson(response.body().byteStream());
                            if (resultJson == null) return null;
                            //-----------Gson解析-----------
                            Type type = new TypeToken<BaseData<UserData>>(){}.getType();
                            baseData = new Gson().fromJson(resultJson.toString(), type);
                        }
                        if (response != null) {
                            response.close();
                        }
                        return baseData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<UserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseData<UserData> baseData) {
                        // the view is released once the screen is destroyed
                        if (mCodeView != null) {
                            mCodeView.hideProgress();
                        }
                        // Success is judged by a non-null data field, not by the response code.
                        // For example, a reply with code OK but no data goes to onLoginError with
                        // its msg.
                        if(baseData!= null && baseData.getData()!= null) {
                            listener.onLoginSuccess(baseData.getData());
                        } else {
                            listener.onLoginError(baseData!= null?baseData.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mCodeView != null) {
                            mCodeView.hideProgress();
                        }
                        e.printStackTrace();
                        // Reached by exceptions thrown in the mapper and by a null mapper result;
                        // progress is hidden first, then a fixed message is sent.
                        listener.onLoginError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Pending callbacks then skip hideProgress, but they still notify their listener.
        mCodeView = null;
    }
}
