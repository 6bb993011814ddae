package com.valrozo.csc.business.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrozo.csc.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信验证码，4位
 */

public class WidgetExaminedCode extends RelativeLayout {
    private static final int CODE_LENGTH = 4;

    private Context mContext;
    private List<TextView> tvs = new ArrayList<>();
    private List<String> codes = new ArrayList<>();
    private EditText et_code;
    private InputMethodManager imm;

    private float leftMargin;
    private OnInputListener onInputListener;

    public WidgetExaminedCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.squareExaminedView);
        // Same gap attribute as the six-cell widget.
        leftMargin = ta.getDimension(0, 0);
        ta.recycle();
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.widget_square_examined_code, this);
        LinearLayout ll_code = view.findViewById(R.id.ll_code);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = (TextView) inflater.inflate(R.layout.layout_textview, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            if (i > 0 && leftMargin > 0)
                params.leftMargin = (int) leftMargin;
            tv.setLayoutParams(params);
            ll_code.addView(tv);
            tvs.add(tv);
        }
        // The hidden EditText only catches keystrokes; the four TextViews show what was typed.
        et_code = view.findViewById(R.id.et_code);
        initEvent();
        showSoftInput();
    }

    private void initEvent() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    et_code.setText("");
                    if (codes.size() < CODE_LENGTH) {
                        codes.add(s.toString());
                        showCode();
                    }
                }
            }
        });
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        showCode();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void showCode() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            if (codes.size() > i) {
                tvs.get(i).setText(codes.get(i));
            } else {
                tvs.get(i).setText("");
            }
        }
        callBack();
    }

    private void callBack() {
        if (onInputListener == null) {
            return;
        }
        if (codes.size() == CODE_LENGTH) {
            onInputListener.onSuccess(getPhoneCode());
        } else {
            onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    private void showSoftInput() {
        if (imm != null && et_code != null) {
            et_code.postDelayed(() -> imm.showSoftInput(et_code, 0), 200);
        }
    }

    private String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }
        return sb.toString();
    }

    public interface OnInputListener {
        void onSuccess(String code);

        void onInput();
    }
}
