/*
 * Sends the wallet requests: one sets a payment password and one reads wallet information for a
 * store. Each method runs a dummy just(0) item on a new thread, and its map step sends a POST with
 * the stored refresh token as the xtoken header value. The reply is parsed with Gson into a
 * BaseData wrapper, and an observer on the Android main thread calls the handler. The class keeps
 * no state between calls.
 */
package com.valrozo.csc.business.task;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.WalletInfoData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 支付相关服务
 */
public class PaymentTask {
    // 设置支付密码
    public interface SetPwdHandler {
        // 设置结果
        void onSetSuccess();

        /**
         * msg is the server's msg text, which may be null if the reply lacks it, or the fixed
         * notice from onError.
         */
        void onSetError(String msg);
    }

    @SuppressLint("CheckResult")
    public void setPaymentPwd(String pwd, String verificationCode, String storeUid, SetPwdHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(BankCardConstant.SET_PAY_PASSWORD, pwd);
                    jsonObject.put("safeCode", verificationCode);
                    jsonObject.put("storeUid", storeUid);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia,
                            jsonObject.toString());

                    // If the reply is missing or cannot be parsed, map returns null, which RxJava
                    // 2 turns into onError.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.SET_PAYMENT_PWD, headers, body);
                    BaseData<String> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {
                        // Only the code decides; the data string of the reply is never read.
                        if (data == null || !NetworkResponseCode.OK.equals(data.getCode())) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onSetError(msg);
                        } else {
                            handler.onSetSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        handler.onSetError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 账户信息
    public interface GetInfoHandler {
        /**
         * May receive null, since success does not check the data field.
         */
        void onGetInfoSuccess(WalletInfoData walletInfoData);

        void onGetInfoError(String msg);
    }

    @SuppressLint("CheckResult")
    public void getWalletInfo(String storeId, GetInfoHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_WALLET_INFO + storeId, headers, null);
                    BaseData<WalletInfoData> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        // TypeToken keeps the BaseData<WalletInfoData> type for Gson.
                        Type type = new TypeToken<BaseData<WalletInfoData>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<WalletInfoData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseData<WalletInfoData> data) {
                        // Success requires only the OK code; data.getData() is passed on even when
                        // the server sent no data object.
                        if (data == null || !NetworkResponseCode.OK.equals(data.getCode())) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onGetInfoError(msg);
                        } else {
                            handler.onGetInfoSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        // Any exception, or a null result from the map step, ends here with the
                        // fixed text.
                        handler.onGetInfoError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
