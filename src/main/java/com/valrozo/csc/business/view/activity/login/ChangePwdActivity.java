/*
 * Runs the password-reset screen in two modes that share one layout. ChangePwdActivity reads an
 * optional phone extra and passes it to ForgetPwdFragment as an argument; the fragment treats the
 * presence of arguments as forgot-password mode and their absence as change-password mode, in
 * which the phone number is read from preferences. The fragment asks LoginCodePresenterImpl for an
 * SMS code, and ILoginCodeView callbacks run a countdown before a new code can be requested. On
 * submit, local checks must pass before ChangePwdPresenterImpl.changePwd runs, and its success or
 * error comes back through OnChangePwdFinishedListener. Presenters and the timer are released in
 * onDestroy.
 */
package com.valrozo.csc.business.view.activity.login;

import android.content.Intent;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.constant.StaticsConstant;
import com.valrozo.csc.business.assistant.util.CscCountDownTimer;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.login.presenter.ChangePwdPresenterImpl;
import com.valrozo.csc.business.view.activity.login.presenter.IForgetPwdPresenter;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodeView;
import com.valrozo.csc.business.view.activity.login.presenter.LoginCodePresenterImpl;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChangePwdActivity extends BaseActivity {

    /**
     * Set in initIntent, which BaseActivity calls before createFragment, so the value is ready
     * when the fragment is built.
     */
    private String phoneNumber;
    @Override
    protected void initIntent(Intent intent) {
        if (intent != null){
            phoneNumber = intent.getStringExtra("phone");
        }
    }

    @Override
    protected Fragment createFragment() {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        // Arguments are attached only for a non-empty phone number. For example, an intent with
        // phone set to "" gives the fragment no arguments, so it opens in change-password mode
        // with the stored number.
        if (!TextUtils.isEmpty(phoneNumber)){
            Bundle bundle = new Bundle();
            bundle.putString("phone", phoneNumber);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public String getPageTitle() {
        // An empty title replaces the default app-name title in the toolbar.
        return "";
    }

    public static class ForgetPwdFragment extends Fragment implements TextWatcher, ILoginCodeView,
            IForgetPwdPresenter.OnChangePwdFinishedListener {

        @BindView(R.id.edt_code)
        EditText edtCode;
        @BindView(R.id.edt_new_pwd)
        EditText edtNewPwd;
        @BindView(R.id.tv_get_code)
        TextView tvGetCode;
        @BindView(R.id.btn_show_pwd1)
        ImageView btnShowPwd1;
        @BindView(R.id.btn_show_pwd2)
        ImageView btnShowPwd2;
        @BindView(R.id.edt_pwd_again)
        EditText edtPwdAgain;
        @BindView(R.id.tv_pwd_verification)
        TextView tvPwdVerification;
        @BindView(R.id.btn_login)
        Button btnLogin;
        @BindView(R.id.tv_area_code)
        TextView tvAreaCode;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_timer)
        TextView tvTimer;
        @BindView(R.id.tv_agreement)
        TextView tvAgreement;

        /**
         * Each flag records whether its password field is showing plain text; the flag object is
         * passed to showPwd so that one method can toggle either field.
         */
        private AtomicBoolean showPwd1 = new AtomicBoolean(false);
        private AtomicBoolean showPwd2 = new AtomicBoolean(false);
        private ChangePwdPresenterImpl forgetPwdPresenter;
        private LoginCodePresenterImpl codePresenter;
        private String phoneNumber;
        // 2: opened with a phone number (forgot password), 1: logged-in user changing password
        private int typeActivity;
        private CscCountDownTimer timer;
        private LoadingDialog loadingDialog;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.activity_forget_pwd, container, false);
            ButterKnife.bind(this, root);
            return root;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            forgetPwdPresenter = new ChangePwdPresenterImpl(this);
            codePresenter = new LoginCodePresenterImpl(this);
            loadingDialog = new LoadingDialog(getContext());
            // Which mode runs depends only on whether arguments exist, and typeActivity chooses
            // both the SMS code type and the changePwd call below.
            if (getArguments() != null){
                phoneNumber = getArguments().getString("phone");
                typeActivity = StaticsConstant.TYPE_FORGET_PWD;
            }else {
                phoneNumber =  PreferenceUtils.getPrefString("phone", "");
                typeActivity = StaticsConstant.TYPE_CHANGE_PWD;
            }

            Utils.setAgreementStyle(getActivity(), tvAgreement);

            tvPhoneNumber.setText(phoneNumber);
            // All three inputs share this watcher, so typing in any of them hides the last
            // validation message.
            edtNewPwd.addTextChangedListener(this);
            edtPwdAgain.addTextChangedListener(this);
            edtCode.addTextChangedListener(this);
        }

        @OnClick({R.id.tv_get_code, R.id.btn_show_pwd1, R.id.btn_show_pwd2, R.id.btn_login})
        public void onClick(View view){
            switch (view.getId()){
                case R.id.tv_get_code:
                    // The code type sent to the server follows the mode: FORGET_PW for
                    // forgot-password and CHANGE_PW for change-password.
                    if (typeActivity == StaticsConstant.TYPE_FORGET_PWD)
                        codePresenter.getSmsCode(phoneNumber, "FORGET_PW");
                    else
                        codePresenter.getSmsCode(phoneNumber, "CHANGE_PW");
                    break;
                case R.id.btn_show_pwd1:
                    showPwd(edtNewPwd, btnShowPwd1, showPwd1);
                    break;
                case R.id.btn_show_pwd2:
                    showPwd(edtPwdAgain, btnShowPwd2, showPwd2);
                    break;
                case R.id.btn_login:
                    // The checks run in order (code present, both passwords present, Utils.isPwd
                    // format, passwords equal), and the first one that fails shows its message and
                    // returns before the presenter is called. For example, code "1234" with an
                    // empty second password stops at the pwd4 message.
                    CharSequence code = edtCode.getText();
                    CharSequence pwd1 = edtNewPwd.getText();
                    CharSequence pwd2 = edtPwdAgain.getText();
                    if (TextUtils.isEmpty(code)){
                        tvPwdVerification.setVisibility(View.VISIBLE);
                        tvPwdVerification.setText(R.string.pwd7);
                        return;
                    }

                    if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)){
                        tvPwdVerification.setVisibility(View.VISIBLE);
                        tvPwdVerification.setText(R.string.pwd4);
                        return;
                    }
                    if (!Utils.isPwd(pwd1.toString()) || !Utils.isPwd(pwd2.toString())){
                        tvPwdVerification.setVisibility(View.VISIBLE);
                        tvPwdVerification.setText(R.string.pwd5);
                        return;
                    }
                    if (!pwd1.toString().equals(pwd2.toString())){
                        tvPwdVerification.setVisibility(View.VISIBLE);
                        tvPwdVerification.setText(R.string.login_tiph);
                        return;
                    }
                    // This fragment is passed as the finish listener, so the result arrives in
                    // onChangeSuccess or onChangeError.
                    forgetPwdPresenter.changePwd(typeActivity, phoneNumber, code.toString(), pwd1.toString(), this);
                    break;
            }
        }

        private void showPwd(EditText edit, ImageView imageView, AtomicBoolean hide_show){

            // Each call flips the flag. From false it switches to a visible-password input type
            // with the show icon; from true it switches back to a masked password type with the
            // hide icon.
            if (!hide_show.get()){
                hide_show.set(true);
                imageView.setImageResource(R.mipmap.ic_show_pwd);
                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else {
                hide_show.set(false);
                imageView.setImageResource(R.mipmap.ic_hide_pwd);
                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // INVISIBLE rather than GONE keeps the message's space in the layout, so the fields
            // below do not move as the user types.
            if (tvPwdVerification.getVisibility() == View.VISIBLE) tvPwdVerification.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void showTimer() {
            tvTimer.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
            // A total of 120000 ms with a 1000 ms interval gives a two-minute countdown with one
            // tick per second, during which the get-code text stays hidden.
            timer = new CscCountDownTimer(120000L, 1000L, new CscCountDownTimer.TimerListener() {
                @Override
                public void onTick(long time) {
                    tvTimer.setText(time + "s" + getString(R.string.login_tipy));
                }

                @Override
                public void onFinish() {
                    // The finish callback can fire after the activity has started closing, so the
                    // button is restored only while the activity is still alive.
                    if (getActivity() != null && !getActivity().isFinishing()) showGetSmsAgainButton();
                }
            });
            timer.start();
        }

        @Override
        public void showGetSmsAgainButton() {
            tvTimer.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void showProgress() {
            loadingDialog.showLoading();
        }

        @Override
        public void hideProgress() {
            loadingDialog.hideLoading();
        }

        @Override
        public void onChangeSuccess() {
            ToastUtils.showShortToast(getContext(),R.string.pwd6);
            // Only change-password mode posts the password-changed event; forgot-password mode
            // just shows the toast and closes.
            if (typeActivity == StaticsConstant.TYPE_CHANGE_PWD) EventBusHelper.pwdChanged();
            // The reply can arrive after the fragment has left its activity; there is then nothing
            // to close.
            if (getActivity() != null) getActivity().finish();
        }

        @Override
        public void onChangeError(String errorMsg) {
            ToastUtils.showShortToast(getContext(), errorMsg);
        }

        /**
         * Releases both presenters and cancels the countdown so no late tick reaches this
         * fragment's views; timer can be null if no code was ever requested.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            forgetPwdPresenter.onDestroy();
            codePresenter.onDestroy();
            if (timer != null){
                timer.cancel();
                timer = null;
            }
        }
    }
}
