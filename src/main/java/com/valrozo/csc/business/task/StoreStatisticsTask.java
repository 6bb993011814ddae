/*
 * Fetches store statistics off the main thread and hands the parsed results to caller-supplied
 * handlers on the main thread. Both public methods build the same pipeline. A single dummy item is
 * moved to a new thread, where a map step builds a request carrying the saved refresh token in the
 * xtoken header, posts it synchronously and parses the JSON reply with Gson into a BaseData
 * wrapper. The result is then moved back to the Android main thread for the handler. No state is
 * kept between calls.
 */
package com.valrozo.csc.business.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.OrderStatisticsData;
import com.valrozo.csc.business.bean.StatisticsData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;

public class StoreStatisticsTask {
    /**
     * 获取统计汇总结果
     * @param storeUid
     * @param handler
     */
    public void getTotalStatistics(String storeUid,String startTime,GetStatisticsHandler handler){
        // Observable.just(0) only starts the chain and its value is ignored.
        // observeOn(Schedulers.newThread()) makes the blocking request in map run on a fresh
        // thread, because Android forbids network calls on the main thread.
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    // The saved refreshToken is sent as the xtoken header value; when nothing is
                    // saved, the value is the empty string.
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("storeUid",storeUid);
                    builder.add("startTime",startTime);
                    FormBody formBody = builder.build();
                    // postWithExecute is used synchronously, so map blocks until it returns. A
                    // null response skips parsing and makes map return null.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.STORE_STATISTICS, headers,formBody);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;

                        // Get info
                        Type type = new TypeToken<BaseData<StatisticsData>>() {
                        }.getType();
                        BaseData<StatisticsData> data = new Gson().fromJson(jsonObject.toString(), type);
                        return data;
                    }
                    // In RxJava 2 a null returned from map becomes a NullPointerException, so
                    // every null path here ends in onError with the generic message.
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<StatisticsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<StatisticsData> result) {
                        // Success needs a non-null data payload. A wrapper without data passes the
                        // server's msg to the error callback.
                        if (result != null && result.getData() != null) {
                            handler.onGetStatisticsSuccess(result.getData());
                        } else {
                            handler.onGetStatisticsError(result!=null?result.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown in the map step, including parse failures and null
                        // results, arrive here on the main thread.
                        e.printStackTrace();
                        handler.onGetStatisticsError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * url is concatenated directly onto ServerAddress.GET_ORDER_STATISTICS, so the caller supplies
     * any path or query already formatted, and the body argument is null. curPage is never sent;
     * it is only echoed to onGetStatisticsSuccess so the caller can match a reply to its page.
     */
    public void getOrderStatistics(int curPage,String url, GetOrderStatisticsHandler handler){
        Observable.just(0).observeOn(Schedulers.newThread())
                .map(integer -> {
                    String[] headers = new String[2];
                    headers[0] = "xtoken";
                    headers[1] = PreferenceUtils.getPrefString("refreshToken", "");
                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_ORDER_STATISTICS+url, headers,null);
                    if (response != null) {
                        JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObject == null) return null;
                        Type type = new TypeToken<BaseData<OrderStatisticsData>>() {
                        }.getType();
                        BaseData<OrderStatisticsData> data = new Gson().fromJson(jsonObject.toString(), type);
                        return data;
                    }
                    return null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<OrderStatisticsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<OrderStatisticsData> result) {
                        if (result != null && result.getData() != null) {
                            handler.onGetStatisticsSuccess(curPage,result.getData());
                        } else {
                            handler.onGetStatisticsError(result!=null?result.getMsg():"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handler.onGetStatisticsError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Callbacks for getOrderStatistics, called on the main thread; curPage is the value the caller
     * passed in.
     */
    public interface GetOrderStatisticsHandler{
        void onGetStatisticsSuccess(int curPage,OrderStatisticsData data);
        void onGetStatisticsError(String msg);
    }
    /**
     * Callbacks for getTotalStatistics, called on the main thread.
     */
    public interface GetStatisticsHandler {
        void onGetStatisticsSuccess(StatisticsData data);
        void onGetStatisticsError(String msg);
    }
}
