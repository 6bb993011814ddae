/*
 * Keeps the running Application in a static field on creation, then starts the crash handler and
 * JPush, and logs the push registration ID at debug level.
 */
package com.valrozo.csc.business;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.valrozo.csc.business.assistant.util.XCrashHandlerUtils;

public class CscApplication extends Application {

    /**
     * Null until onCreate runs, so getApplication returns null before the Application is created.
     */
    private static CscApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();

        mApplication = this;

        XCrashHandlerUtils.getInstance().init(this);
        JPushInterface.init(this);

        Log.d("CSCHINA", "jpuash RegistrationID:" + JPushInterface.getRegistrationID(this));

    }

    public static CscApplication getApplication() {
        return mApplication;
    }
}
