/*
 * Shows a row of code cells that are fed by a hidden EditText. The constructor reads the margin
 * attribute, inflates one cell per code position, wires the listeners and then asks for the soft
 * keyboard. Each chunk typed into the field is moved out of it and appended to the codes list, and
 * the delete key pops the last entry. Both paths go through showCode, which repaints every cell
 * from codes. It then tells the listener whether the input is complete (onSuccess) or partial
 * (onInput).
 */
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
 * 手机验证码
 */

public class WidgetSquareExaminedCode extends RelativeLayout {
    private Context mContext;
    /**
     * One TextView per cell in display order; cell i shows element i of codes.
     */
    private List<TextView> tvs = new ArrayList<>();
    /**
     * Typed entries in order; the size is the number of filled cells and stays at or below
     * codeLength. An entry is whatever the field held at one time, so pasted text lands as a
     * single entry in one cell.
     */
    private List<String> codes = new ArrayList<>();
    private EditText et_code;
    private InputMethodManager imm;

    /**
     * Gap in pixels from the squareMargin attribute, 0 when it is absent; it is placed before
     * every cell except the first.
     */
    private float leftMargin;
    private OnInputListener onInputListener;
    /** The number of cells: 6 here, 4 in the SMS code widget that extends this one. */
    private final int codeLength;

    public WidgetSquareExaminedCode(Context context, AttributeSet attrs) {
        this(context, attrs, 6);
    }

    protected WidgetSquareExaminedCode(Context context, AttributeSet attrs, int codeLength) {
        super(context, attrs);
        mContext = context;
        this.codeLength = codeLength;
        // Read before loadView runs, because loadView uses leftMargin while building the cells.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.squareExaminedView);
        leftMargin = ta.getDimension(R.styleable.squareExaminedView_squareMargin, 0);
        ta.recycle();
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.widget_square_examined_code, this);
        LinearLayout ll_code = view.findViewById(R.id.ll_code);
        for (int i = 0; i < codeLength; i++) {
            // Inflated with no parent, so the layout params are set by hand below.
            TextView tv = (TextView) inflater.inflate(R.layout.layout_textview, null);
            // Zero width with weight 1 splits the row evenly among the cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            // Margins go only between cells: for example, 6 cells with a 10px margin give 5 gaps,
            // 50px in all.
            if (i > 0 && leftMargin > 0)
                params.leftMargin = (int) leftMargin;
            tv.setLayoutParams(params);
            ll_code.addView(tv);
            tvs.add(tv);
        }
        // The hidden EditText only catches keystrokes; the cells' TextViews show what was typed.
        et_code = view.findViewById(R.id.et_code);
        initEvent();
        showSoftInput();
    }

    public void resetView() {
        // Clearing the field fires afterTextChanged with empty text, which its length check
        // ignores; the listener is not called on reset.
        et_code.setText("");
        codes.clear();
        for (int i = 0; i < codeLength; i++) {
            tvs.get(i).setText("");
        }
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
                // Clearing the field here re-enters this watcher with empty text, and this length
                // check stops that second pass.
                if (s != null && s.length() > 0) {
                    et_code.setText("");
                    // Once all cells are filled, further input is dropped after the field is
                    // cleared.
                    if (codes.size() < codeLength) {
                        codes.add(s.toString());
                        showCode();
                    }
                }
            }
        });
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN removes one entry per press instead of two. When
                // codes is empty the key is not consumed.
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

    /**
     * With codes ["1","2"] and 6 cells, cells 0 and 1 show the digits and cells 2 to 5 are
     * blanked.
     */
    private void showCode() {
        for (int i = 0; i < codeLength; i++) {
            if (codes.size() > i) {
                tvs.get(i).setText(codes.get(i));
            } else {
                tvs.get(i).setText("");
            }
        }
        callBack();
    }

    /**
     * 设置选中、未选中颜色
     */
    private void setColor() {
        for (int i = 0; i < codeLength; i++) {
            if (codes.size() == i + 1) {
                tvs.get(i).setBackgroundResource(R.mipmap.ic_square_bg);
            } else {
                tvs.get(i).setBackgroundResource(R.mipmap.ic_square_bg);
            }
        }
    }

    private void callBack() {
        if (onInputListener == null) {
            return;
        }
        // onSuccess fires each time all cells are filled. Deleting one drops back to onInput.
        if (codes.size() == codeLength) {
            onInputListener.onSuccess(getPhoneCode());
        } else {
            onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void showSoftInput() {
        if (imm != null && et_code != null) {
            // Posted with a 200 ms delay, so the request runs after construction returns rather
            // than while the view is still being built.
            et_code.postDelayed(() -> imm.showSoftInput(et_code, 0), 200);
        }
    }

    /**
     * Joins the entries in order; returns an empty string when nothing is typed.
     */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }
        return sb.toString();
    }

    /**
     * onSuccess receives the joined code when every cell is filled; onInput is called after any
     * other change.
     */
    public interface OnInputListener {
        void onSuccess(String code);

        void onInput();
    }
}
