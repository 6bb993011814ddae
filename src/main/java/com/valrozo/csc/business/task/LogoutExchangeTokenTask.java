/*
 * Runs two token calls to the server: logout and token refresh. Each starts on a new thread, posts
 * synchronously, and parses the JSON reply into BaseData with Gson. The result is delivered on the
 * Android main thread to a caller-supplied handler. logout sends the stored refreshToken in a
 * header. refreshToken posts both stored tokens in a JSON body and saves the returned tokens
 * before reporting success.
 */
package com.valrozo.csc.business.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceSaveDataUtil;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.RefreshTokeData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/*
 * Description:    退出登录和更换token的操作类
 */
public class LogoutExchangeTokenTask {
    public LogoutExchangeTokenTask(){
    }
    /**
     * Callback for logout. On failure it receives the server message, an empty string, or a fixed
     * error text.
     */
    public interface ResponseHandler {
        void doSuccessResult();
        void doFailResult(String errorMsg);
    }
    public interface RefreshHandler {
        void doSuccessResult();
        void doFailResult(String errorMsg);
    }
    public void logout(final ResponseHandler handler) {
        // just(0) only triggers the chain. observeOn(Schedulers.newThread()) moves the blocking
        // request in map off the caller's thread, using a fresh thread per call.
        Observable.just(0).observeOn(Schedulers.newThread()).map(new Function<Integer, BaseData<String>>() {
            @Override
            public BaseData<String> apply(Integer integer) throws Exception {
                // The header is named xtoken, but its value is the stored refreshToken preference,
                // or "" when none is saved.
                String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                Response response= NetworkUtils.
                        postWithExecute(ServerAddress.LOGOUT,headers,null);
                if(response!=null){
                    JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                    if(jsonObject==null){
                        // RxJava 2 rejects a null from map with a NullPointerException, so every
                        // null return here ends in onError instead of onNext.
                        return null;
                    }else{
                        // The anonymous TypeToken subclass keeps the generic argument, which Gson
                        // needs to build BaseData<String>.
                        Type type=new TypeToken<BaseData<String>>() {}.getType();
                        return new Gson().fromJson(jsonObject.toString(),type);
                    }
                }else{
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseData<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(@NonNull BaseData<String> data) {
                // Calling equals on the constant keeps a null code from throwing and counts it as
                // failure.
                if(data!=null&&NetworkResponseCode.OK.equals(data.getCode())){
                    handler.doSuccessResult();
                }else{
                    handler.doFailResult(data!=null?data.getMsg():"");
                }
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Reached for network or parse exceptions and for the null results from map. The
                // handler then gets a fixed message.
                handler.doFailResult("请求出现异常啦~");
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same threading and parsing pattern as logout, but success depends on the payload rather than
     * on the response code.
     */
    public void refreshToken(final RefreshHandler handler) {
        Observable.just(0).observeOn(Schedulers.newThread()).map(new Function<Integer, BaseData<RefreshTokeData>>() {
            @Override
            public BaseData<RefreshTokeData> apply(Integer integer) throws Exception {
                JSONObject jsonRequest=new JSONObject();
                // Missing tokens are sent as empty strings rather than being omitted.
                jsonRequest.put("xtoken",PreferenceUtils.getPrefString("xtoken",""));
                jsonRequest.put("refreshToken",PreferenceUtils.getPrefString("refreshToken",""));
                RequestBody requestBody=RequestBody.create(NetworkUtils.jsonMedia,jsonRequest.toString());
                Response response= NetworkUtils.
                        postWithExecute(ServerAddress.REFRESHTOKEN,null,requestBody);
                if(response!=null){
                    JSONObject jsonObject = NetworkUtils.convertJson(response.body().byteStream());
                    if(jsonObject==null){
                        return null;
                    }else{
                        Type type=new TypeToken<BaseData<RefreshTokeData>>() {}.getType();
                        return new Gson().fromJson(jsonObject.toString(),type);
                    }
                }else{
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseData<RefreshTokeData>>() {
            @Override
            public void onSubscribe(Disposable d) { }
            @Override
            public void onNext(@NonNull BaseData<RefreshTokeData> data) {
                // Any non-null data payload counts as success, whatever the code field holds.
                if(data!=null&&data.getData()!=null){
                    // The new tokens are saved before the handler is called, so the success
                    // callback runs only after updateToken returns.
                    PreferenceSaveDataUtil.updateToken(data.getData());
                    handler.doSuccessResult();
                }else{
                    handler.doFailResult("");
                }
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                handler.doFailResult("请求出现异常啦~");
            }
            @Override
            public void onComplete() {
            }
        });
    }

}
