package com.valrozo.csc.business.assistant.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时 Toast。
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
