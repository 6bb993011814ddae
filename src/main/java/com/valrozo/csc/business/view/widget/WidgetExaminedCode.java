/*
 * Only fixes the parent's third constructor argument at 4; all behaviour comes from
 * WidgetSquareExaminedCode.
 */
package com.valrozo.csc.business.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 短信验证码，4位
 */

public class WidgetExaminedCode extends WidgetSquareExaminedCode {

    public WidgetExaminedCode(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }
}
