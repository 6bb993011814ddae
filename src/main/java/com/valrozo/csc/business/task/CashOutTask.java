/*
 * Submits withdrawals and reads withdrawal history through the same one-shot RxJava pattern. Work
 * starts on a new thread, where a JSON body is posted with the stored refresh token as the xtoken
 * header and the reply is parsed by Gson into BaseData. The result is delivered on the main thread
 * to a handler interface defined beside each method. The two withdrawal methods build identical
 * bodies and differ only in the endpoint, BALANCE_CASH_OUT or SECURITY_CASH_OUT, and in the
 * handler type. The history call is paged by caller-supplied current and size values.
 */
package com.valrozo.csc.business.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.CashOutData;
import com.valrozo.csc.business.bean.PageData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CashOutTask {

    /**
     * Withdraws from the balance. fee is sent as the string it is given, so any formatting of the
     * amount is left to the caller.
     */
    public void cashOutBalance(final String fee, final String payPassword,
                               final String storeBankUid, final String storeWalletUid,
                               final CashOutBalanceHandler handler) {

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    // The token falls back to an empty string when none is stored, so the header
                    // value is never null.
                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                    JSONObject json = new JSONObject();
                    json.put("fee", fee);
                    // The pay password is put into the body as given, under the key payPw.
                    json.put("payPw", payPassword);
                    json.put("storeBankUid", storeBankUid);
                    json.put("storeWalletUid", storeWalletUid);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());

                    // A null response or a null convertJson result makes map return null, which
                    // RxJava 2 turns into onError, so the handler receives the fixed message.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.BALANCE_CASH_OUT, headers, body);
                    if (response != null) {
                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        return new Gson().<BaseData<String>>fromJson(jsonObj.toString(), type);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {

                        // Only a parsed reply whose code equals NetworkResponseCode.OK counts as a
                        // withdrawal success; the success callback carries no data.
                        if (data != null && NetworkResponseCode.OK.equals(data.getCode())) {
                            handler.onCashOutBalanceSuccess();
                        } else {
                            handler.onCashOutBalanceError(data != null ? data.getMsg() : "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Covers JSON, network and null-return failures alike; the cause is only
                        // printed, never passed to the handler.
                        e.printStackTrace();
                        handler.onCashOutBalanceError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface CashOutBalanceHandler {

        void onCashOutBalanceSuccess();

        void onCashOutBalanceError(String msg);
    }

    /**
     * Same request as cashOutBalance, down to the four body fields, but posted to
     * SECURITY_CASH_OUT and reported through CashOutSecurityHandler.
     */
    public void cashOutSecurity(final String fee, final String payPassword,
                                final String storeBankUid, final String storeWalletUid,
                                final CashOutSecurityHandler handler) {

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                    JSONObject json = new JSONObject();
                    json.put("fee", fee);
                    json.put("payPw", payPassword);
                    json.put("storeBankUid", storeBankUid);
                    json.put("storeWalletUid", storeWalletUid);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());

                    Response response = NetworkUtils.postWithExecute(ServerAddress.SECURITY_CASH_OUT, headers, body);
                    if (response != null) {
                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        return new Gson().<BaseData<String>>fromJson(jsonObj.toString(), type);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {

                        if (data != null && NetworkResponseCode.OK.equals(data.getCode())) {
                            handler.onCashOutSecuritySuccess();
                        } else {
                            handler.onCashOutSecurityError(data != null ? data.getMsg() : "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.onCashOutSecurityError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callbacks for cashOutSecurity, called on the main thread after the request ends.
     */
    public interface CashOutSecurityHandler {

        void onCashOutSecuritySuccess();

        void onCashOutSecurityError(String msg);
    }

    /**
     * Requests one page of withdrawal records; current and size are sent as JSON numbers, so
     * current 1 and size 20 give a body holding current 1 and size 20 rather than strings.
     */
    public void getAllCashOutDetails(final int current, final int size,
                                     final GetDetailHandler handler) {

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                    JSONObject json = new JSONObject();
                    json.put("current", current);
                    json.put("size", size);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());

                    Response response = NetworkUtils.postWithExecute(ServerAddress.CASH_OUT_DETAIL, headers, body);
                    if (response != null) {
                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;
                        // All three levels of generics, BaseData, PageData and List<CashOutData>,
                        // are kept in the token so Gson can fill the records list with CashOutData
                        // objects.
                        Type type = new TypeToken<BaseData<PageData<List<CashOutData>>>>() {
                        }.getType();
                        return new Gson().<BaseData<PageData<List<CashOutData>>>>fromJson(jsonObj.toString(), type);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<PageData<List<CashOutData>>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageData<List<CashOutData>>> data) {

                        // Any missing level (reply, page or records list) is reported as an error.
                        // The reply code is not checked, so a non-OK reply that still carries
                        // records is treated as success.
                        if (data == null || data.getData() == null || data.getData().getRecords() == null) {
                            handler.onGetDetailError(data != null ? data.getMsg() : "");
                            return;
                        }

                        // Only getRecords() reaches the handler; the rest of the page object is
                        // not passed on.
                        handler.onGetDetailSuccess(data.getData().getRecords());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.onGetDetailError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callbacks for getAllCashOutDetails; an empty records list arrives through
     * onGetDetailSuccess, not the error path.
     */
    public interface GetDetailHandler {

        void onGetDetailSuccess(List<CashOutData> list);

        void onGetDetailError(String msg);
    }
}
