/*
 * Runs four staff requests against the server and delivers each result to a caller-supplied
 * handler. Each public method builds its body, posts it with an "xtoken" header taken from the
 * stored "refreshToken" preference, and parses the JSON reply with Gson into a BaseData wrapper on
 * a new thread. It then switches to the Android main thread and calls either the success or the
 * error method of its handler interface. The list and detail queries count any returned data as
 * success; add and update check the response code against NetworkResponseCode.OK.
 */
package com.valrozo.csc.business.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrozo.csc.business.assistant.constant.NetworkResponseCode;
import com.valrozo.csc.business.assistant.network.NetworkUtils;
import com.valrozo.csc.business.assistant.network.ServerAddress;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BaseData;
import com.valrozo.csc.business.bean.PageData;
import com.valrozo.csc.business.bean.StaffsData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class WorkerTask {
	
	/**
	 * Fetches one page of staff for a store; current, size and storeUid go unchanged into a JSON
	 * body, so current=1, size=20 gives {"current":1,"size":20,"storeUid":...}, and the handler
	 * receives the records list or an error message on the main thread.
	 */
	public void getAllWorkers(int current, int size, String storeUid, GetAllWorkersHandler handler) {
        // The emitted 0 is only a trigger: observeOn(newThread) moves the map step, and with it
        // the network call and parsing, off the caller's thread.
        Observable.just(0)
                .observeOn(Schedulers.newThread())
                .map(o -> {
                	// Header name followed by its value: the saved refresh token, or an empty
                	// string when none is stored.
                	String[] headers = {"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
					JSONObject param = new JSONObject();
					param.put("current", current);
					param.put("size", size);
					param.put("storeUid", storeUid);
					RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, param.toString());
					Response response = NetworkUtils.postWithExecute(ServerAddress.GET_ALL_WORKER, headers, body);
					// A missing response or unparsable body returns null, and RxJava 2 signals a
					// null from map as an error, so these paths end in onError with the fixed
					// message.
					if (response != null) {
						JSONObject resp = NetworkUtils.convertJson(response.body().byteStream());
						if (resp == null) {
							return null;
						}
						// The anonymous TypeToken subclass keeps the full nested generic type, so
						// Gson builds PageData and StaffsData objects rather than plain maps.
						Type type = new TypeToken<BaseData<PageData<List<StaffsData>>>>(){}.getType();
						return (BaseData<PageData<List<StaffsData>>>) new Gson().fromJson(resp.toString(), type);
					}
					return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<PageData<List<StaffsData>>>>() {
                    
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
    
                    @Override
                    public void onNext(BaseData<PageData<List<StaffsData>>> result) {
                        // Only a non-null records list is required, so an empty page still goes to
                        // onGetWorkersSuccess.
                        if (result != null && result.getData() != null && result.getData().getRecords() != null) {
                            handler.onGetWorkersSuccess(result.getData().getRecords());
                        } else {
                            handler.onGetWorkersError(result != null ? result.getMsg() : "");
                        }
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from building the body, the call or parsing arrive here on
                        // the main thread, and the handler gets a fixed message instead of the
                        // exception text.
                        e.printStackTrace();
                        handler.onGetWorkersError("请求出现异常啦~");
                    }
    
                    @Override
                    public void onComplete() {
    
                    }
                });
    }
	
	/**
	 * Creates a staff entry: idcard, name, phone and storeUid go into a JSON body exactly as
	 * given.
	 */
	public void addWorker(String idcard, String name, String phone, String storeUid, AddWorkerHandler handler) {
		Observable.just(0)
				.observeOn(Schedulers.newThread())
				.map(o -> {
					String[] headers = {"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
					JSONObject param = new JSONObject();
					param.put("idcard", idcard);
					param.put("name", name);
					param.put("phone", phone);
					param.put("storeUid", storeUid);
					RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, param.toString());
					Response response = NetworkUtils.postWithExecute(ServerAddress.ADD_WORKER, headers, body);
					if (response != null) {
						JSONObject resp = NetworkUtils.convertJson(response.body().byteStream());
						if (resp == null) {
							return null;
						}
						Type type = new TypeToken<BaseData<String>>() {}.getType();
						return (BaseData<String>) new Gson().fromJson(resp.toString(), type);
					}
					return null;
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseData<String>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseData<String> result) {
						// The reply data is only a string, so success depends on the response code
						// alone; a null code fails the equals check and goes to onAddError.
						if (result != null && NetworkResponseCode.OK.equals(result.getCode())) {
							handler.onAddSuccess();
						} else {
							handler.onAddError(result != null ? result.getMsg() : "");
						}

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						handler.onAddError("请求出现异常啦~");
					}

					@Override
					public void onComplete() {

					}
				});

	}

	/**
	 * Loads one staff member's details by uid, sent as a form field rather than JSON.
	 */
	public void getWorkerInfo(String staffUid, GetWorkerInfoHandler handler) {
		Observable.just(0)
				.observeOn(Schedulers.newThread())
				.map(o -> {
					String[] headers = {"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
					RequestBody body = null;
					// A null or empty uid sends no form body; body stays null and is passed to
					// postWithExecute as is.
					if (!TextUtils.isEmpty(staffUid)) {
						FormBody.Builder formBuilder = new FormBody.Builder();
						formBuilder.add("staffUid", staffUid);
						body = formBuilder.build();
					}
					Response response = NetworkUtils.postWithExecute(ServerAddress.GET_WORKER_INFO, headers, body);
					if (response != null) {
						JSONObject resp = NetworkUtils.convertJson(response.body().byteStream());
						if (resp == null) {
							return null;
						}
						Type type = new TypeToken<BaseData<StaffsData>>() {}.getType();
						return (BaseData<StaffsData>) new Gson().fromJson(resp.toString(), type);
					}
					return null;
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseData<StaffsData>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseData<StaffsData> result) {
						// Any non-null data object counts as success, whatever the response code
						// says.
						if (result != null && result.getData() != null) {
							handler.onGetWorkerInfoSuccess(result.getData());
						} else {
							handler.onGetWorkerInfoError(result != null ? result.getMsg() : "");
						}

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						handler.onGetWorkerInfoError("请求出现异常啦~");
					}

					@Override
					public void onComplete() {

					}
				});
	}
	
	/**
	 * Sends a new avatar value for a staff member and, like addWorker, decides success by
	 * comparing the response code with NetworkResponseCode.OK.
	 */
	public void updateWorkerInfo(String staffUid, String avatar, UpdateWorkerInfoHandler handler) {
		Observable.just(0)
				.observeOn(Schedulers.newThread())
				.map(o -> {
					String[] headers = {"xtoken", PreferenceUtils.getPrefString("refreshToken", "")};
					JSONObject param = new JSONObject();
					param.put("staffUid", staffUid);
					param.put("avatar", avatar);
					RequestBody body = RequestBody.create(NetworkUtils.jsonMedia, param.toString());
					Response response = NetworkUtils.postWithExecute(ServerAddress.UPDATE_WORKER_INFO, headers, body);
					if (response != null) {
						JSONObject resp = NetworkUtils.convertJson(response.body().byteStream());
						if (resp == null) {
							return null;
						}
						Type type = new TypeToken<BaseData<String>>() {}.getType();
						return (BaseData<String>) new Gson().fromJson(resp.toString(), type);
					}
					return null;
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseData<String>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseData<String> result) {
						if (result != null && NetworkResponseCode.OK.equals(result.getCode())) {
							handler.onUpdateWorkerInfoSuccess();
						} else {
							handler.onUpdateWorkerInfoError(result != null ? result.getMsg() : "");
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						handler.onUpdateWorkerInfoError("请求出现异常啦~");
					}

					@Override
					public void onComplete() {

					}
				});
	}
	
	/**
	 * Callbacks for addWorker, run on the main thread; the error text is the server's message or
	 * the fixed failure text.
	 */
	public interface AddWorkerHandler {
		void onAddSuccess();
		void onAddError(String error);
	}

	/**
	 * Callbacks for updateWorkerInfo, run on the main thread.
	 */
	public interface UpdateWorkerInfoHandler {
		void onUpdateWorkerInfoSuccess();
		void onUpdateWorkerInfoError(String error);
	}

	/**
	 * Callbacks for getWorkerInfo; success receives the parsed staff object.
	 */
	public interface GetWorkerInfoHandler {
		void onGetWorkerInfoSuccess(StaffsData data);
		void onGetWorkerInfoError(String error);
	}
	
	/**
	 * Callbacks for getAllWorkers; success receives the records of the requested page.
	 */
	public interface GetAllWorkersHandler {
		void onGetWorkersSuccess(List<StaffsData> data);
		void onGetWorkersError(String error);
	}
	
	
}
