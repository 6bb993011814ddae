/*
 * Wraps OkHttp for the app. A static block builds one shared client with fixed timeouts and a disk
 * cache, and the GET and POST helpers send requests through it. Each helper either blocks and
 * returns the Response, or queues the call and reports to a ResponseHandler. Header arrays
 * alternate names and values, and the whole set is installed with builder.headers.
 * getExecuteWithNewClient is the one helper that builds a fresh client, so each call can have its
 * own timeout. In the blocking helpers a caught failure is printed and yields a null Response.
 */
package com.valrozo.csc.business.assistant.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.valrozo.csc.business.CscApplication;
import com.valrozo.csc.business.assistant.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB cap. Once stored responses exceed it, the
     * OkHttp Cache evicts the least recently used entries.
     */
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024
            * 1024;

    /**
     * Shared by getWithExecute, postWithQueue and postWithExecute, so their calls use one
     * connection pool and one cache.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Static initializers run in textual order, so this is read before the static block uses it.
     * CscApplication.getApplication() must therefore return a live context when NetworkUtils is
     * first touched. A null here makes getCacheDir throw and the class fail to initialize.
     */
    private static Context context = CscApplication.getApplication();

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * postWithExecute uses this type for the zero-length body it sends when no body is given.
     */
    public final static MediaType jsonMedia = MediaType
            .parse("application/json; charset=utf-8");

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A connection attempt may wait up to 120 s, while each read or write wait is limited to
        // 60 s.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(60 , TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        File cacheDir = context.getCacheDir();
        // Without a cache directory, the client is built with no cache and nothing is stored on
        // disk.
        if (cacheDir != null) {
            File httpCacheDir = new File(cacheDir, "HttpResponseCache");
            builder.cache(new Cache(httpCacheDir,
                    HTTP_RESPONSE_DISK_CACHE_MAX_SIZE));
        }
        okHttpClient = builder.build();
    }




    /**
     * Returns true only when an active network exists and its state is CONNECTED. A missing active
     * network or a state such as CONNECTING gives false.
     */
    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        if (info.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    /**
     * This is a blocking call on the shared client, so it must run off the main thread. It returns
     * null for a null url or when any exception is thrown. A non-null Response must be closed by
     * the caller.
     */
    public static Response getWithExecute(String url, String[] headerData) {
        Response response = null;
        if (url == null) {
            return response;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        // Headers.of needs name/value pairs, so an odd-length array is skipped. For example,
        // {"a","1","b"} sends the request with no custom headers.
        if (headerData != null && headerData.length % 2 == 0) {
            Headers headers = Headers.of(headerData);
            builder.headers(headers);
        }
        Call call = getOkHttpClient().newCall(builder.build());
        try {
            response = call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Works like getWithExecute, but one timeout in seconds sets connect, read and write on a
     * fresh client, so 15 gives each phase 15 s. That client has no disk cache and its own
     * connection pool, and only IOException is caught.
     */
    public static Response getExecuteWithNewClient(String url,
                                                   String[] headerData, long timeout) {
        Response response = null;
        if (url == null) {
            return response;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        if (headerData != null && headerData.length % 2 == 0) {
            Headers headers = Headers.of(headerData);
            builder.headers(headers);
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        OkHttpClient thisOkHttpClient = clientBuilder.build();
        Call call = thisOkHttpClient.newCall(builder.build());
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Returns at once and reports later on an OkHttp worker thread. A null url or body sends
     * nothing and calls no handler method. headerData is not length-checked here, and Headers.of
     * throws IllegalArgumentException on an odd count.
     */
    public static void postWithQueue(String url, String[] headerData,
                                     RequestBody requestBody, final ResponseHandler handler) {
        if (url == null || requestBody == null) {
            return;
        }

        Request.Builder builder = new Request.Builder();
         builder.url(url).post(requestBody);
        if (headerData != null) {
            Headers headers = Headers.of(headerData);
            builder.headers(headers);
        }

        Call call = getOkHttpClient().newCall(builder.build());

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (handler != null)
                    handler.doFailResult(call, e);
                Log.d("onFailure", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // A given handler takes over the response and must close it. Without a handler, it
                // is closed here so its connection is released.
                if (handler != null)
                    handler.doSuccessResult(response);
                else
                    response.close();
                Log.d("onResponse", response.toString());
            }

        });
    }

    public static Response postWithExecute(String url, String[] headerData,
                                           RequestBody requestBody) {
        Response response = null;
        if (url == null) {
            return response;
        }
        //没有请求体时发送空的json请求体
        if (requestBody == null) {
            // A POST in OkHttp must carry a body, so a zero-length body typed application/json;
            // charset=utf-8 stands in.
            requestBody = RequestBody.create(jsonMedia, "");
        }

        Request.Builder builder = new Request.Builder();
         builder.url(url) .post(requestBody);
        if (headerData != null) {
            Headers headers = Headers.of(headerData);
            builder.headers(headers);
        }
        Call call = okHttpClient.newCall(builder.build());
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Reads the stream to a string with Utils.convertStreamToString and parses it as one JSON
     * object. Null input, a read error, or text that is not a JSON object all give null.
     */
    public static JSONObject convertJson(InputStream in) {
        if (in == null) {
            return null;
        }
        JSONObject json = null;
        String convertString;
        try {
            convertString = Utils.convertStreamToString(in);
            json = new JSONObject(convertString);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Both methods run on an OkHttp worker thread. doSuccessResult also receives 4xx and 5xx
     * responses, because OkHttp treats any received response as success.
     */
    public interface ResponseHandler {
        void doSuccessResult(Response response);

        void doFailResult(Call call, IOException exception);

    }
}
