/*
 * Logs a user in with phone and password. login shows progress and posts a JSON body to LOGINPW
 * synchronously on a new thread. It parses the reply with Gson into a BaseData of UserData and,
 * back on the Android main thread, hides progress and passes the user or an error message to the
 * listener. onDestroy nulls the view, so callbacks that arrive later skip it.
 */
package com.valrozo.csc.business.view.activity.login.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class LoginPwdPresenterImpl implements ILoginPwdPresenter {

    /**
     * Cleared by onDestroy, so the callbacks check it before use.
     */
    private ILoginCodeView mCodeView;

    public LoginPwdPresenterImpl(ILoginCodeView codeView) {
        this.mCodeView = codeView;
    }

    @Override
    public void login(final String phone, final String pw, final OnLoginFinishedListener listener) {
        mCodeView.showProgress();
        // 0 is only a trigger value; observeOn runs the map on a new thread so the blocking post
        // stays off the caller's thread.
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(new Function<Integer, BaseData<UserData>>() {
                    @Override
                    public BaseData<UserData> apply(Integer integer) throws Exception {
                        BaseData<UserData> baseData = null;
                        JSONObject json = new JSONObject();
                        json.put("phone",phone);
                        json.put("password",pw);
                        RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());
                        Response response = NetworkUtils.postWithExecute(ServerAddress.LOGINPW, null, body);
                        // Only a non-null response with a status of 200-299 is parsed; otherwise
                        // null is returned, which RxJava 2 reports through onError.
                        if (response != null && response.isSuccessful()) {
                            JSONObject resultJson = NetworkUtils.convertJson(response.body().byteStream());
                            if (resultJson == null) return null;
                            //-----------Gson解析-----------
                            Type type = new TypeToken<BaseData<UserData>>(){}.getType();
                            baseData = new Gson().fromJson(resultJson.toString(), type);
                        }
                        // Closed after its body has been read, on both the parsed and the unparsed
                        // paths that reach here.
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
                        // Success means the parsed data is non-null, whatever the code field says;
                        // a reply with null data reports the server's msg.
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
                        // Any exception from the mapper ends here with a fixed message once
                        // progress is hidden.
                        listener.onLoginError("请求出现异常啦~");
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
