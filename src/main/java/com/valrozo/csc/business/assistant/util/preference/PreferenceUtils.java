/*
 * Wraps the app's default SharedPreferences with typed get and set calls for strings and booleans.
 * Each call fetches the preferences through the application object, so no Context needs to be
 * passed in.
 */
package com.valrozo.csc.business.assistant.util.preference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valrozo.csc.business.CscApplication;

/**
 * 应用默认 SharedPreferences 的读写，可在任意线程调用。
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences() {
        // The framework caches the SharedPreferences instance, so fetching it on every call does
        // not reread the file.
        return PreferenceManager.getDefaultSharedPreferences(CscApplication.getApplication());
    }

    public static String getPrefString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setPrefString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
