/*
 * Shows a screen for entering a new password twice before going on to fetch an SMS code. The
 * hosted fragment watches the confirmation field, and after each edit there checkPwd turns the
 * button on or off. Tapping the button runs checkPwd again and, if it passes, opens
 * GetSmsCodeActivity and finishes this activity. Each password field has an eye icon with its own
 * flag that toggles the field between masked and plain text.
 */
package com.valrozo.csc.business.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;

public class SetPwdActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new CodeFragment();
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    public static class CodeFragment extends Fragment implements TextWatcher {

        @BindView(R.id.edt_new_pwd)
        EditText edtNewPwd;

        @BindView(R.id.btn_show_pwd1)
        ImageView btnShowPwd1;

        @BindView(R.id.edt_pwd_again)
        EditText edtPwdAgain;

        @BindView(R.id.btn_show_pwd2)
        ImageView btnShowPwd2;

        @BindView(R.id.btn_login)
        Button btnLogin;

        @BindView(R.id.tv_agreement)
        TextView tvAgreement;

        /**
         * Each flag is true while its field shows plain text; onClick passes the current value to
         * showPwd and flips it afterwards.
         */
        private boolean showPwd1 = false;

        private boolean showPwd2 = false;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_set_pwd, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Runs after ButterKnife binding, which made the button clickable by setting its
            // listener; it stays off until checkPwd passes.
            btnLogin.setClickable(false);

            Utils.setAgreementStyle(getActivity(), tvAgreement);

            // EdtPwdAgain监听
            edtPwdAgain.addTextChangedListener(this);
        }

        @OnClick({R.id.btn_show_pwd1, R.id.btn_show_pwd2, R.id.btn_login, R.id.tv_agreement})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_show_pwd1:
                    // showPwd gets the state from before the tap: false shows the text, then the
                    // flag becomes true, so the next tap hides it.
                    showPwd(edtNewPwd, btnShowPwd1, showPwd1);
                    showPwd1 = !showPwd1;
                    break;
                case R.id.btn_show_pwd2:
                    showPwd(edtPwdAgain, btnShowPwd2, showPwd2);
                    showPwd2 = !showPwd2;
                    break;
                case R.id.btn_login:
                    // Checked again on click because the button state is only recomputed on edits
                    // of the confirmation field.
                    if (checkPwd()) {
                        // 获取验证码
                        startActivity(new Intent(getActivity(), GetSmsCodeActivity.class));
                        getActivity().finish();
                    }
                    break;
            }
        }

        /**
         * Changes no flag; the caller flips it after this returns.
         */
        private void showPwd(EditText editText, ImageView icon, boolean show) {
            if (!show) {
                icon.setImageResource(R.mipmap.ic_show_pwd);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                icon.setImageResource(R.mipmap.ic_hide_pwd);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs only on edits of the confirmation field, the one field given this watcher in
            // onViewCreated.
            if (checkPwd()) {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_login_bg);
                btnLogin.setClickable(true);
            } else {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_unableclick_bg);
                btnLogin.setClickable(false);
            }
        }

        /**
         * Returns true only when both fields have text, match exactly and the trimmed confirmation
         * passes Utils.isPwdOk; each of the first two failures shows its own short toast, and
         * since afterTextChanged calls this, the toast can appear while typing. For example, abc
         * and abd give the mismatch toast and false. The match compares untrimmed text, while
         * isPwdOk sees the trimmed one.
         */
        private boolean checkPwd() {
            Editable pwd1 = edtNewPwd.getText();
            Editable pwd2 = edtPwdAgain.getText();
            if (TextUtils.isEmpty(pwd1)
                    || TextUtils.isEmpty(pwd2)) {
                ToastUtils.showShortToast(getContext(), R.string.login_tip9);
                return false;
            } else if (!pwd1.toString().equals(pwd2.toString())) {
                ToastUtils.showShortToast(getContext(), R.string.login_tiph);
                return false;
            } else {
                return Utils.isPwdOk(edtPwdAgain.getText().toString().trim());
            }
        }
    }
}
