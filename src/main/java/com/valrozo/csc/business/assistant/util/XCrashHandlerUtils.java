/*
 * Installs one process-wide handler that logs an uncaught exception with its thread name. It then
 * passes the exception to the default handler that was in place before init, so the usual crash
 * handling still runs.
 */
package com.valrozo.csc.business.assistant.util;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃处理：未捕获的异常先写入日志，再交给原来的处理器（系统默认会结束进程）。
 */
public class XCrashHandlerUtils implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "XCrashHandler";

    private static XCrashHandlerUtils instance;

    /** 安装前的默认处理器 */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private XCrashHandlerUtils() {
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized XCrashHandlerUtils getInstance() {
        if (instance == null) {
            instance = new XCrashHandlerUtils();
        }
        return instance;
    }

    /**
     * 设为默认的未捕获异常处理器。再次调用时不会把自己当成原来的处理器。
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would store itself as defaultHandler, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "崩溃，线程：" + thread.getName(), throwable);
        // When no handler was set before init, the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
