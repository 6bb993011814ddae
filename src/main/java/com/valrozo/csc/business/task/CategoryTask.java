/*
 * Loads category lists from the server: getCategoryTree fetches CATEGORY_TREE, and
 * getCategoryListByCode fetches the list for one code appended to CATEGORY_SUB. Both post with
 * null headers and body and work on a new thread. Each needs an HTTP success status before Gson
 * parses the body into BaseData<List<CategoryData>>, and closes the response when the status is
 * not successful. Results reach the main thread through ResponseHandler or
 * GetCategoryResponseHandler.
 */
package com.valrozo.csc.business.task;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.CategoryData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class CategoryTask {

    /**
     * Success here needs only a non-null data list; the reply code is not compared with OK, unlike
     * in getCategoryListByCode.
     */
    public void getCategoryTree(final ResponseHandler handler){

        // Debug log with an empty message, written on the caller's thread before the request
        // starts.
        Log.d("sgg--getCategory", "");

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    // null is passed for both headers and body, so no xtoken pair is built for
                    // these calls.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.CATEGORY_TREE, null, null);
                    // isSuccessful() holds for HTTP codes 200 to 299; any other status skips
                    // parsing.
                    if (response != null && response.isSuccessful()) {
                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;

                        Type type = new TypeToken<BaseData<List<CategoryData>>>(){}.getType();
                        return new Gson().<BaseData<List<CategoryData>>>fromJson(jsonObj.toString(), type);
                    }
                    // The response is closed on this non-success path, then null is returned,
                    // which RxJava 2 reports through onError with the fixed message.
                    if (response != null) {
                        response.close();
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<List<CategoryData>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<CategoryData>> data) {

                        if (data == null || data.getData() == null) {
                            handler.doFailResult(data != null ? data.getMsg() : "");
                        } else {
                            handler.doSuccessResult(data.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.doFailResult("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the category list for one code appended to CATEGORY_SUB. Success needs the reply
     * code to equal OK, and the same code is handed back with the list.
     */
    public void getCategoryListByCode(String code, final GetCategoryResponseHandler handler){

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    Response response = NetworkUtils.postWithExecute(ServerAddress.CATEGORY_SUB + code, null, null);
                    if (response != null && response.isSuccessful()) {
                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;

                        Type type = new TypeToken<BaseData<List<CategoryData>>>(){}.getType();
                        return new Gson().<BaseData<List<CategoryData>>>fromJson(jsonObj.toString(), type);
                    }
                    if (response != null) {
                        response.close();
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<List<CategoryData>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<CategoryData>> data) {

                        if (data != null && NetworkResponseCode.OK.equals(data.getCode())) {
                            // code is passed back as categoryId so a caller with several requests
                            // in flight can tell which list arrived; data.getData() may still be
                            // null here.
                            handler.doGetCategorySuccessResult(code, data.getData());
                        } else {
                            handler.doFailResult(data != null ? data.getMsg() : "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.doFailResult("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handler for getCategoryListByCode; its doFailResult has the same name and signature as
     * ResponseHandler's, so one class can implement both.
     */
    public interface GetCategoryResponseHandler{

        void doGetCategorySuccessResult(String categoryId, List<CategoryData> categoryList);

        void doFailResult(String msg);
    }

    public interface ResponseHandler{

        void doSuccessResult(List<CategoryData> categoryList);

        void doFailResult(String msg);
    }
}
