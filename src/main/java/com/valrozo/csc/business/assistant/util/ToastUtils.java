package com.valrozo.csc.business.assistant.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时 Toast。A null context (a screen already gone when a reply arrives) shows nothing.
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        if (context == null) return;
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
