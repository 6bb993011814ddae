/*
 * Wraps the bank-card server calls in one-shot RxJava chains. Each public method starts from
 * Observable.just(0) and switches to a new thread. There it reads the stored refresh token as an
 * xtoken header, posts a JSON, multipart or empty body, and parses the reply with Gson into a
 * BaseData of the expected payload type. The result then moves to the Android main thread and is
 * reported to a handler interface declared next to the method, which has one success and one error
 * callback. The methods share no instance state; the preference value is their only common input,
 * and an empty token is sent when none is stored.
 */
package com.valrozo.csc.business.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.BitmapUtil;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.bean.BaseData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class BankTask {

    /**
     * Sends card number, ID number, holder name, safe code and store uid as one JSON body to the
     * bind endpoint. onBindSuccess runs only when the reply code equals NetworkResponseCode.OK;
     * otherwise onBindError gets the server message, or the fixed text when an exception occurs.
     */
    public void bindBankCard(final String bankCardNo, final String idCard,
                             final String name, final String safeCode,
                             final String storeUid,
                             final BindCardHandler handler) {

        // just(0) emits one dummy value that only starts the chain;
        // observeOn(Schedulers.newThread()) makes the map below run on a new thread, so the
        // blocking network call stays off the main thread.
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    // Header pairs go name first, then value; the token defaults to an empty
                    // string when no refreshToken is stored, so the array never holds null.
                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                    JSONObject json = new JSONObject();
                    // org.json removes a key whose value is null, so a null argument is left out
                    // of the body rather than sent as a JSON null.
                    json.put(BankCardConstant.BANK_CARD_NO, bankCardNo);
                    json.put(BankCardConstant.ID_CARD, idCard);
                    json.put(BankCardConstant.NAME, name);
                    json.put("storeUid", storeUid);
                    json.put("safeCode", safeCode);
                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());

                    // postWithExecute runs synchronously inside map; a null Response falls through
                    // to the null return at the end of this lambda.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.BIND_BANK_CARD, headers, body);
                    if (response != null) {
                        // The body stream is turned into a JSONObject and later back into a string
                        // for Gson; when convertJson yields null the lambda returns null.
                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;
                        // The anonymous TypeToken subclass keeps the full generic type
                        // BaseData<String> at runtime, which Gson needs to type the data field
                        // despite erasure.
                        Type type = new TypeToken<BaseData<String>>() {
                        }.getType();
                        return new Gson().<BaseData<String>>fromJson(jsonObj.toString(), type);
                    }
                    // In RxJava 2 a map function may not return null: doing so signals onError
                    // with a NullPointerException. A missing response or unparsed body therefore
                    // ends in onBindError with the fixed text, not in onNext.
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<String>>() {

                    // The Disposable is not stored, so this class offers no way to cancel the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<String> data) {

                        // Success needs both a parsed reply and a code equal to
                        // NetworkResponseCode.OK; a reply with any other code goes to the error
                        // callback even though a body was received.
                        if (data != null && NetworkResponseCode.OK.equals(data.getCode())) {
                            handler.onBindSuccess();
                        } else {
                            handler.onBindError(data != null ? data.getMsg() : "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Reached for exceptions thrown in map, such as a JSONException from put,
                        // a network error or the null-return case. The stack trace is printed, and
                        // the handler gets a fixed message instead of the exception text.
                        e.printStackTrace();
                        handler.onBindError("请求出现异常啦~");
                    }

                    // just emits a single item and then completes, so every outcome is already
                    // handled in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callbacks for bindBankCard, invoked on the Android main thread once the request has
     * finished.
     */
    public interface BindCardHandler{

        void onBindSuccess();

        void onBindError(String msg);
    }

    /**
     * Content type given to the uploaded image part in getBankCardPicNumber.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Uploads a card photo to the GET_BANK_CARD_NO endpoint. When the reply code is OK, the string
     * in the reply's data field is handed to onGetSuccess as the card number.
     */
    public void getBankCardPicNumber(final String filePath,
                           final GetBankCardIdHandler handler) {

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};

                    // The image at filePath first goes through BitmapUtil.compressImage, and the
                    // file at the path it returns is what gets uploaded, not the original.
                    File file = new File(BitmapUtil.compressImage(filePath));
                    RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                    // A multipart form with a single part named file, using the file's own name as
                    // the filename.
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), fileBody)
                            .build();


                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_BANK_CARD_NO, headers, requestBody);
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
                            // data.getData() may be null even when the code is OK, because Gson
                            // leaves an absent field null; it is passed on unchecked.
                            handler.onGetSuccess(data.getData());
                        } else {
                            handler.onGetError(data != null ? data.getMsg() : "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.onGetError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface GetBankCardIdHandler{

        void onGetSuccess(String bankCardNo);

        void onGetError(String msg);
    }

    /**
     * Fetches details of one card: the uid is appended directly to GET_BANK_CARD_INFO, and the
     * request has no body. Unlike bind and unbind, success here depends only on a non-null data
     * object; the reply code is not checked.
     */
    public void getCardInfo(String bankCardUid, final GetBankCardInfoHandler handler){

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                    // String concatenation turns a null bankCardUid into the text null at the end
                    // of the URL.
                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_BANK_CARD_INFO + bankCardUid, headers, null);
                    if (response != null) {

                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;
                        // This token targets BaseData<BankCardInfoData>, so Gson fills data with a
                        // BankCardInfoData object instead of a string.
                        Type type = new TypeToken<BaseData<BankCardInfoData>>() {
                        }.getType();
                        return new Gson().<BaseData<BankCardInfoData>>fromJson(jsonObj.toString(), type);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<BankCardInfoData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<BankCardInfoData> data) {

                        // A reply with an error code but a non-null data object still counts as
                        // success here.
                        if (data == null || data.getData() == null) {
                            handler.onGetInfoError(data != null ? data.getMsg() : "");
                        } else  {
                            handler.onGetInfoSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.onGetInfoError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface GetBankCardInfoHandler{

        void onGetInfoSuccess(BankCardInfoData data);

        void onGetInfoError(String msg);
    }

    /**
     * Lists the cards of one wallet: walletUid is appended to GET_ALL_BANK_CARD and posted without
     * a body, and the list comes back through onAllBankCardsSuccess.
     */
    public void getAllCards(String walletUid, final GetAllBankCardsHandler handler){

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
                    Response response = NetworkUtils.postWithExecute(ServerAddress.GET_ALL_BANK_CARD + walletUid, headers, null);
                    if (response != null) {

                        JSONObject jsonObj = NetworkUtils.convertJson(response.body().byteStream());
                        if (jsonObj == null) return null;
                        // Keeping List<BankCardInfoData> inside the token makes Gson build a list
                        // of card objects from a JSON array in data.
                        Type type = new TypeToken<BaseData<List<BankCardInfoData>>>() {
                        }.getType();
                        return new Gson().<BaseData<List<BankCardInfoData>>>fromJson(jsonObj.toString(), type);
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<List<BankCardInfoData>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<BankCardInfoData>> data) {

                        // An empty list is non-null and goes to the success callback, so callers
                        // must handle zero cards themselves.
                        if (data == null || data.getData() == null) {
                            handler.onAllBankCardsError(data != null ? data.getMsg() : "");
                        } else  {
                            handler.onAllBankCardsSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.onAllBankCardsError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface GetAllBankCardsHandler{

        void onAllBankCardsSuccess(List<BankCardInfoData> list);

        void onAllBankCardsError(String msg);
    }

    /**
     * Removes a store card: the pay password and the store card uid go in a JSON body, and only an
     * OK reply code counts as success.
     */
    public void unbindBankCard(String payPassword, String storeBankCardUid, final UnbindCardHandler handler) {

        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(integer -> {

                    String[] headers = new String[]{"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};

                    // Keys come from BankCardConstant, like the card fields in bindBankCard; a
                    // null argument is dropped from the body by org.json.
                    JSONObject json = new JSONObject();
                    json.put(BankCardConstant.PAY_PASSWORD, payPassword);
                    json.put(BankCardConstant.STORE_BANK_CARD_UID, storeBankCardUid);

                    RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, json.toString());

                    Response response = NetworkUtils.postWithExecute(ServerAddress.UNBIND_BANK_CARD, headers, body);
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
                            handler.onUnbindSuccess();
                        } else {
                            handler.onUnbindError(data != null ? data.getMsg() : "");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        handler.onUnbindError("请求出现异常啦~");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callbacks for unbindBankCard; onUnbindError receives either the server message or the fixed
     * exception text.
     */
    public interface UnbindCardHandler{

        void onUnbindSuccess();

        void onUnbindError(String msg);
    }
}
