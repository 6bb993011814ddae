/*
 * Keeps a card-number field grouped in blocks of four by rebuilding the whole text after every
 * edit. A flag stops that rebuild from reacting to its own setText, and the cursor is moved to
 * match the new text. getTextWithoutSpace returns the characters with the grouping taken out.
 */
package com.valrozo.csc.business.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 银行卡号输入框，每4位数字之间插入一个空格
 */
public class BankCardNumEditText extends AppCompatEditText {

    private boolean isFormatting;

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the formatted text re-enters here; the flag skips that pass.
                if (isFormatting) {
                    return;
                }
                String text = s.toString();
                // Every space is removed before grouping starts again, so spaces typed or pasted
                // in the wrong place are dropped.
                String raw = text.replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(raw.charAt(i));
                }
                String formatted = sb.toString();
                if (formatted.equals(text)) {
                    return;
                }
                // The cursor keeps the same number of characters before it, spaces not counted.
                int selection = getSelectionEnd();
                int count = 0;
                for (int i = 0; i < selection && i < text.length(); i++) {
                    if (text.charAt(i) != ' ') {
                        count++;
                    }
                }
                // With 6 non-space characters before the cursor, position = 6 + 5/4 = 7, which is
                // the end of "1234 56". With 4 it is 4 + 3/4 = 4, so the cursor sits before the
                // space, not after it.
                int position = count > 0 ? count + (count - 1) / 4 : 0;
                isFormatting = true;
                setText(formatted);
                // The clamp keeps the cursor inside the new text if the computed index runs past
                // its end.
                setSelection(Math.min(position, formatted.length()));
                isFormatting = false;
            }
        });
    }

    /**
     * 去掉空格后的卡号
     */
    public String getTextWithoutSpace() {
        return getText().toString().replace(" ", "");
    }
}
