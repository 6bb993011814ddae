/*
 * Sends the order-related HTTP requests and reports each result through a small callback interface
 * made for that request. Every public method runs the same chain: Observable.just(0) only starts
 * it, and the map step reads the token, builds an optional JSON body and runs the request
 * synchronously on a new thread. The reply is parsed with Gson into a BaseData wrapper, and an
 * observer on the Android main thread then picks the success or error callback. The class keeps no
 * state; the token in preferences is the only input that calls share, and the code needs no order
 * between calls.
 */
package com.valrozo.csc.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.OrderData;
import com.valrozo.csc.business.bean.PageData;
import com.valrozo.csc.business.bean.StaffsData;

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

/**
 * Has no fields, so each call builds its own headers, body, Gson instance and observer, and
 * nothing carries over from one call to the next.
 */
public class OrderTask {

    /**
     * Used by both getAllOrders and getMyOrder, so a single implementation can serve either list;
     * its methods are always invoked on the main thread.
     */
    public interface GetAllOrderHandler {
        /**
         * Gets only the records list of the page; other PageData fields are not passed on.
         */
        void onGetSuccess(List<OrderData> list);

        /**
         * msg is the server's msg field, which Gson leaves null if the reply has none, or the
         * fixed notice sent from onError.
         */
        void onGetError(String msg);
    }

    /**
     * Requests one page of orders filtered by state; current and size go to the server unchanged.
     * Example: getAllOrders(1, 10, "x", h) posts a body holding current 1, size 10 and state "x".
     */
    @SuppressLint("CheckResult")
    public void getAllOrders(int current, int size, String state, GetAllOrderHandler handler) {
        // The single 0 item is only a trigger; observeOn(Schedulers.newThread()) makes the map
        // step, and with it the blocking request, run on a new thread instead of the caller's.
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    // The first slot holds the key "xtoken" and the second the stored refresh
                    // token, or an empty string when none has been saved.
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    // With Android's org.json, put with a null value removes the key, so a null
                    // state is left out of the body rather than sent as null.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("current", current);
                    jsonObject.put("size", size);
                    jsonObject.put("state", state);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia,
                            jsonObject.toString());

                    // Runs synchronously on the worker thread; any exception here, in put or in
                    // parsing ends the chain in onError.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_ORDERS, headers, body);
                    BaseData<PageData<List<OrderData>>> bean = null;
                    if (response != null) {
                        // Returns a null bean when the body cannot be turned into a JSONObject,
                        // and skips Gson.
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        // The anonymous TypeToken subclass keeps the full nested generic type, so
                        // Gson builds PageData and OrderData objects instead of plain maps.
                        Type type = new TypeToken<BaseData<PageData<List<OrderData>>>>() {
                        }.getType();
                        // The JSONObject is turned back into text so that Gson can parse it into
                        // the typed wrapper.
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    // RxJava 2 does not allow map to emit null, so a missing response or an
                    // unparsable body ends in onError with the fixed notice, not in onNext.
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<PageData<List<OrderData>>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageData<List<OrderData>>> data) {
                        // Success needs the wrapper, the page and its records list to be present;
                        // the response code is not checked, and an empty records list still counts
                        // as success.
                        if (data == null || data.getData() == null || data.getData().getRecords() == null) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onGetError(msg);
                        } else {
                            handler.onGetSuccess(data.getData().getRecords());
                        }
                    }

                    // Reached for network or JSON exceptions and for a null map result; the caller
                    // only gets the fixed text, and the cause appears only in the printed stack
                    // trace.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        handler.onGetError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 查询订单详情
    public interface GetOrderDetailHandler {
        /**
         * Receives the single order object taken from the wrapper's data field.
         */
        void onGetOrderDetailSuccess(OrderData orderData);

        void onGetOrderDetailError(String msg);
    }

    /**
     * The order number is joined to GET_ORDER_DETAIL as it is, so it must already be valid in a
     * URL path; the POST carries no body.
     */
    @SuppressLint("CheckResult")
    public void getOrderDetail(String orderNumber, GetOrderDetailHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_ORDER_DETAIL + orderNumber, headers, null);
                    BaseData<OrderData> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        // TypeToken keeps the BaseData<OrderData> type so Gson fills in an
                        // OrderData object.
                        Type type = new TypeToken<BaseData<OrderData>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<OrderData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<OrderData> data) {
                        // Success depends only on a non-null data object; the code field is not
                        // read here, unlike the status-only calls.
                        if (data == null || data.getData() == null) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onGetOrderDetailError(msg);
                        } else {
                            handler.onGetOrderDetailSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        handler.onGetOrderDetailError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 获取零工列表
    public interface GetPatchWorkersHandler {
        /**
         * Receives the list exactly as parsed, which may be empty.
         */
        void onGetPatchWorkersSuccess(List<StaffsData> list);

        void onGetPatchWorkersError(String msg);
    }

    /**
     * Takes no input besides the stored token, and sends neither a path suffix nor a body.
     */
    @SuppressLint("CheckResult")
    public void getPatchWorkers(GetPatchWorkersHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_PATCH_WORKERS, headers, null);
                    BaseData<List<StaffsData>> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        // Gson needs the full List<StaffsData> type to build StaffsData elements
                        // instead of maps.
                        Type type = new TypeToken<BaseData<List<StaffsData>>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<List<StaffsData>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<StaffsData>> data) {
                        // An empty list still goes to onGetPatchWorkersSuccess; only a missing
                        // data field is reported as an error.
                        if (data == null || data.getData() == null) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onGetPatchWorkersError(msg);
                        } else {
                            handler.onGetPatchWorkersSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        handler.onGetPatchWorkersError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 选择零工
    public interface SelectWorkerHandler {
        /**
         * Carries no payload, because the reply's data string is not used.
         */
        void onSelectSuccess();

        void onSelectError(String msg);
    }

    @SuppressLint("CheckResult")
    public void selectWorkers(String orderNumber, String staffUid, SelectWorkerHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    // Builds the same token header as the other calls, read fresh from preferences
                    // on each call.
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("orderFormUid", orderNumber);
                    jsonObject.put("staffUids", staffUid);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia,
                            jsonObject.toString());

                    // The parsed reply is typed BaseData<String>, because only its code and msg
                    // are read.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.SELECT_WORKERS, headers, body);
                    BaseData<String> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {
                        // For the status-only calls the code must be exactly the string "200", and
                        // the payload string is ignored. Calling equals on the constant avoids an
                        // exception when the code is null.
                        if (data == null || !NetworkResponseCode.OK.equals(data.getCode())) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onSelectError(msg);
                        } else {
                            handler.onSelectSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        handler.onSelectError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 完成服务
    public interface FinishOrderHandler {
        /**
         * Called only when the code matches the OK constant.
         */
        void onFinishSuccess();

        void onFinishError(String msg);
    }

    @SuppressLint("CheckResult")
    public void finishOrder(String orderNumber, FinishOrderHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    // The response is parsed but not closed here; only the picture request closes
                    // its response.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.FINISH_SERVICE + orderNumber, headers, null);
                    BaseData<String> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {
                        // Same test as in selectWorkers: any reply whose code is not the OK value
                        // sends its msg to onFinishError.
                        if (data == null || !NetworkResponseCode.OK.equals(data.getCode())) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onFinishError(msg);
                        } else {
                            handler.onFinishSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        handler.onFinishError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 开始服务
    public interface StartOrderHandler {
        void onStartSuccess();

        void onStartError(String msg);
    }

    @SuppressLint("CheckResult")
    public void startOrder(String orderNumber, StartOrderHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    Response response = NetworkUtils.postWithExecute(ServerAddress.START_SERVICE + orderNumber, headers, null);
                    BaseData<String> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {
                        // The code field alone decides; the data string in the reply is ignored.
                        if (data == null || !NetworkResponseCode.OK.equals(data.getCode())) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onStartError(msg);
                        } else {
                            handler.onStartSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        // This fixed text also covers the null result from the map step, so a
                        // missing response cannot be told apart from a thrown exception.
                        handler.onStartError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 设置服务订单价格
    public interface SetPriceHandler {
        void onSetSuccess();

        void onSetError(String msg);
    }

    @SuppressLint("CheckResult")
    public void setPrice(String fee, String orderId, SetPriceHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("orderFormUid", orderId);
                    jsonObject.put("orderFormFee", fee);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia,
                            jsonObject.toString());

                    // The body goes to SET_PRICE; the order id travels only in the body, not in
                    // the path.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.SET_PRICE, headers, body);
                    BaseData<String> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {
                        // Success requires the code to equal the OK constant; anything else
                        // reports the server msg.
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

    // 获取我的订单
    @SuppressLint("CheckResult")
    public void getMyOrder(int current, int size, String state, String statisticsCycle, GetAllOrderHandler handler) {
        // Same paging request as getAllOrders, with statisticsCycle added, sent to GET_MY_ORDERS;
        // results come back through the same GetAllOrderHandler with the same rules.
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("current", current);
                    jsonObject.put("size", size);
                    jsonObject.put("state", state);
                    // A null statisticsCycle drops the key from the body, just as a null state
                    // does.
                    jsonObject.put("statisticsCycle", statisticsCycle);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia,
                            jsonObject.toString());

                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_MY_ORDERS, headers, body);
                    BaseData<PageData<List<OrderData>>> bean = null;
                    if (response != null) {
                        JSONObject object = NetworkUtils.convertJson(response.body().byteStream());
                        if (object == null) return bean;
                        Type type = new TypeToken<BaseData<PageData<List<OrderData>>>>() {
                        }.getType();
                        bean = new Gson().fromJson(object.toString(), type);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<PageData<List<OrderData>>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageData<List<OrderData>>> data) {
                        // Like getAllOrders, this needs the records list to be present and ignores
                        // the response code.
                        if (data == null || data.getData() == null || data.getData().getRecords() == null) {
                            String msg = data != null ? data.getMsg() : "";
                            handler.onGetError(msg);
                        } else {
                            handler.onGetSuccess(data.getData().getRecords());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        handler.onGetError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 获取微信码图片，保存为文件
    public interface GetWXZCodeHandler {
        /**
         * Receives the path returned by Utils.convertStreamToFile, which is never empty here.
         */
        void onGetWXZCodeSuccess(String filePath);

        /**
         * errorno holds a string resource id for a failed download, or 0 when msg carries the text
         * instead.
         */
        void onGetWXZCodeError(String msg, int errorno);
    }

    @SuppressLint("CheckResult")
    public void getWXQZcode(Context context, String orderId, GetWXZCodeHandler handler) {
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");

                    Response response = NetworkUtils.getWithExecute(ServerAddress.GET_ZCODE + orderId, headers);
                    String filePath = null;
                    // Only a 2xx response has its body written, so an error page is never saved as
                    // a picture file.
                    if (response != null && response.isSuccessful()) {
                        filePath = Utils.convertStreamToFile(context, response.body().byteStream());
                    }
                    // Closed after the stream has been read, and also on the non-2xx path, so the
                    // response is released in both cases.
                    if (response != null) {
                        response.close();
                    }
                    // A null path is refused by map and ends in onError with errorno 0; only an
                    // empty string reaches the zcode_error branch below.
                    return filePath;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String filePath) {
                        // TextUtils.isEmpty treats null and "" alike, so either one counts as
                        // failure.
                        if (!TextUtils.isEmpty(filePath)) {
                            handler.onGetWXZCodeSuccess(filePath);
                        } else {
                            // The message is left empty, so the caller has to show the text from
                            // the resource id.
                            handler.onGetWXZCodeError("", R.string.zcode_error);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // webserver异常信息
                        e.printStackTrace();
                        // 0 is never a valid Android resource id, so it tells the caller to show
                        // msg.
                        handler.onGetWXZCodeError("请求出现异常啦~", 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
