/*
 * Makes the status bar transparent from Android 5.0 on. From 6.0 it also switches the icon colour
 * by setting or clearing the light-status-bar bit, and it keeps the other system UI flags already
 * on the decor view.
 */
package com.valrozo.csc.business.assistant.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，透出窗口背景，内容仍排在状态栏下方。
 */
public class StatusBarUtil {

    /**
     * @param fontIconDark 状态栏文字和图标是否用深色（浅色背景时使用），Android 6.0 起有效
     */
    public static void setImmersiveStatusBar(Activity activity, boolean fontIconDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be off and the draws-background flag on, or setStatusBarColor
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Reads the current flags first so that only the light-status-bar bit changes;
            // clearing it when fontIconDark is false turns the icons light again.
            int flags = decorView.getSystemUiVisibility();
            if (fontIconDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
