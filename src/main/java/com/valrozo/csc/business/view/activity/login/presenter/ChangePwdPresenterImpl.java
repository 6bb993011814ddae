/*
 * Sends a password reset or password change request and reports the outcome to a listener.
 * changePwd shows the view's progress indicator, builds a JSON body, posts it synchronously on a
 * new thread, and parses the reply with Gson into a BaseData of UserData. The result is handed
 * back on the Android main thread, where success means the response code equals
 * NetworkResponseCode.OK. onDestroy clears the shared view reference, and the callbacks check it
 * before hiding progress.
 */
package com.valrozo.csc.business.view.activity.login.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.constant.StaticsConstant;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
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

public class ChangePwdPresenterImpl implements IForgetPwdPresenter {
    /**
     * Set in the constructor and cleared by onDestroy; callbacks can run after that, so they
     * null-check it.
     */
    private ILoginCodeView mCodeView;

    public ChangePwdPresenterImpl(ILoginCodeView codeView) {
        this.mCodeView = codeView;
    }

    @Override
    public void changePwd(int optionType, final String phone, final String smsVCode, final String pw, final OnChangePwdFinishedListener listener) {
        // Runs on the caller's thread before any background work starts, so the view must still be
        // set here.
        mCodeView.showProgress();
        // The emitted 0 only triggers the chain; observeOn moves the map below onto a new thread,
        // which keeps the blocking post off the caller's thread.
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(new Function<Integer, BaseData<UserData>>() {
                    @Override
                    public BaseData<UserData> apply(Integer integer) throws Exception {
                        BaseData<UserData> baseData = null;
                        // A two-element array pairing the name xtoken with the saved refresh
                        // token, or with an empty string if none is stored; the login requests
                        // pass null here instead.
                        String[] params = {"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                        JSONObject json = new JSONObject();
                        json.put("phone",phone);
                        json.put("password",pw);
                        json.put("smsVCode", smsVCode);
                        RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());
                        // The TYPE_FORGET_PWD option posts to FORGETPW; every other optionType
                        // value posts to CHANGEPW.
                        String address = (optionType==StaticsConstant.TYPE_FORGET_PWD)?ServerAddress.FORGETPW: ServerAddress.CHANGEPW;
                        Response response = NetworkUtils.postWithExecute(address, params, body);
                        // A null response or a status outside 200-299 leaves baseData null.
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
                        // In RxJava 2 a null returned from map is delivered as an error, so a null
                        // baseData reaches onError rather than onNext.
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
                        // OK.equals tolerates a null code and treats it as failure; a failed reply
                        // passes the server's msg to the listener.
                        if(baseData!= null && NetworkResponseCode.OK.equals(baseData.getCode())) {
                            listener.onChangeSuccess();
                        } else {
                            listener.onChangeError(baseData!= null?baseData.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mCodeView != null) {
                            mCodeView.hideProgress();
                        }
                        // Exceptions thrown in the mapper, such as from building the JSON or from
                        // Gson parsing, end here with a fixed message after progress is hidden.
                        listener.onChangeError("请求出现异常啦~");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        mCodeView = null;
    }
}
