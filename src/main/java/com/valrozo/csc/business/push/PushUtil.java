/*
 * Sets the logged-in user's uid as their JPush alias, with the single tag ANDROID, and saves that
 * alias in preferences once JPush confirms it. The asynchronous SDK callback is wrapped in an
 * Observable so that RxJava's retry can resend a failed request. The saved alias is written only
 * on success, so after a failure the next call tries again.
 */
package com.valrozo.csc.business.push;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valrozo.csc.business.CscApplication;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

public class PushUtil {

    public static void registerJPushAliasTag(){

        String preferAlias = PreferenceUtils.getPrefString("aliasJpush", "");
        final String userUid = PreferenceUtils.getPrefString("uid", "");

        // Example: a saved alias of "u1" with uid "u2" goes on to register; once that succeeds the
        // saved alias is "u2", so later calls for the same user return here without contacting
        // JPush.
        if (!Utils.isUserLogin() || preferAlias.equals(userUid)) return;

        Set<String> set = new HashSet<>();
        set.add("ANDROID");

        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    JPushInterface.setAliasAndTags(CscApplication.getApplication(), userUid, set, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            Log.d("CSCHINA","jpuash set alias:"+code+":"+userUid);
                            if (code == 0) {
                                emitter.onComplete();
                                return;
                            }

                            // The timeout code gets its own message but is otherwise handled like
                            // any other failure, and both paths lead to a retry.
                            if (code == 6002) {
                                emitter.onError(new Throwable("6002 超时"));
                                return;
                            }
                            emitter.onError(new Throwable("设置失败"));
                        }
                    });
                })
                .retry(5)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("CSCHINA","Set JPush Alias success!");
                        PreferenceUtils.setPrefString("aliasJpush", userUid);
                    }
                });

    }
}
