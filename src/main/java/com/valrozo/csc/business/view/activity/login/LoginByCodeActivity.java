/*
 * Lets a user type a phone number and an SMS code, request the code, and log in with both. The
 * fragment watches both fields and makes the login button clickable only for a four-character code
 * and a non-empty number. It validates the number again on each tap and hands requests to the
 * presenter, which calls back to show progress, a countdown or errors. After a successful login it
 * saves the user data, fetches the commit status, stores the certification state, opens the screen
 * chosen from that status and finishes. A login event on the default event bus also finishes it.
 */
package com.valrozo.csc.business.view.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.busevent.LoginEvent;
import com.valrozo.csc.business.assistant.util.CscCountDownTimer;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceSaveDataUtil;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.bean.UserData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodePresenter;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodeView;
import com.valrozo.csc.business.view.activity.login.presenter.LoginCodePresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginByCodeActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new CodeFragment();
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * Serves as text watcher, presenter view, login listener and commit-status handler, so every
     * asynchronous result lands in the methods below.
     */
    public static class CodeFragment extends Fragment implements TextWatcher, ILoginCodeView, ILoginCodePresenter.OnLoginCodeFinishedListener,
            StoreTask.GetCommitStepHandler {
        @BindView(R.id.tv_area_code)
        TextView tvAreaCode;
        @BindView(R.id.edt_phone_number)
        EditText edtPhoneNumber;
        @BindView(R.id.btn_login)
        Button btnLogin;
        @BindView(R.id.tv_login_pwd)
        TextView tvLoginPwd;
        @BindView(R.id.tv_agreement)
        TextView tvAgreement;
        @BindView(R.id.edt_code)
        EditText edtCode;
        @BindView(R.id.tv_get_code)
        TextView tvGetCode;
        @BindView(R.id.tv_timer)
        TextView tvTimer;
        private LoginCodePresenterImpl codePresenter;
        private LoadingDialog loadingDialog;
        /**
         * Set by showTimer, then cancelled and cleared in onDestroy.
         */
        private CscCountDownTimer timer;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.activity_login_code, container, false);
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The button starts unclickable, and afterTextChanged makes it clickable once both
            // fields qualify.
            btnLogin.setClickable(false);
            codePresenter = new LoginCodePresenterImpl(this);
            loadingDialog = new LoadingDialog(getContext());
            tvGetCode.setClickable(true);
            Utils.setAgreementStyle(getActivity(), tvAgreement);
            // Both fields are watched, so the button state follows edits to either of them.
            edtCode.addTextChangedListener(this);
            edtPhoneNumber.addTextChangedListener(this);
        }

        @OnClick({R.id.tv_login_pwd, R.id.btn_login, R.id.tv_get_code})
        public void onClick(View view) {
            // One handler serves all three bound views and branches on the clicked id.
            switch (view.getId()) {
                case R.id.tv_login_pwd:
                    // Opens the password login screen without finishing this one.
                    Intent intent = new Intent(getActivity(), LoginByPwdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_login:
                    CharSequence phoneNumber = edtPhoneNumber.getText();
                    // isEmpty is checked first, so an empty field never reaches the phone-number
                    // check. Both failures show the same toast.
                    if (TextUtils.isEmpty(phoneNumber) || !Utils.isPhoneNumber(phoneNumber.toString())) {
                        Toast.makeText(getContext(), R.string.login_error_tip1, Toast.LENGTH_LONG).show();
                        break;
                    }
                    CharSequence code = edtCode.getText();
                    // Here the code only has to be non-empty. The four-character length is checked
                    // only in afterTextChanged, which sets the button's clickable state.
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(getContext(), R.string.login_error_tip1, Toast.LENGTH_LONG).show();
                        break;
                    }
                    // This fragment is passed as the listener, so the result returns to
                    // onLoginSuccess or onLoginError.
                    codePresenter.loginByCode(phoneNumber.toString(), code.toString(), this);
                    break;
                case R.id.tv_get_code:
                    CharSequence phone = edtPhoneNumber.getText();
                    if (TextUtils.isEmpty(phone) || !Utils.isPhoneNumber(phone.toString())) {
                        Toast.makeText(getContext(), R.string.login_error_tip1, Toast.LENGTH_LONG).show();
                        break;
                    }
                    // A code request validates only the number; the code field may still be empty.
                    codePresenter.getSmsCode(phone.toString(), "LOGIN");
                    break;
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
            // Runs after edits to either field. Example: with a number filled in, the code "1234"
            // has length 4, so the button gets the active background and becomes clickable. The
            // codes "123" or "12345" restore the disabled background and make it unclickable.
            if (edtCode.getText() != null && edtCode.getText().toString().length() == 4 && !TextUtils.isEmpty(edtPhoneNumber.getText())) {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_login_bg);
                btnLogin.setClickable(true);
            } else {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_unableclick_bg);
                btnLogin.setClickable(false);
            }
        }

        @Override
        public void showTimer() {
            tvTimer.setVisibility(View.VISIBLE);
            // While the countdown runs, the get-code link shows another label and ignores taps;
            // showGetSmsAgainButton restores both.
            tvGetCode.setText(R.string.login_tipy);
            tvGetCode.setClickable(false);
            // The timer is given 120 * 1000 and 1000, which is twice the first figure used on the
            // SMS-code screen. Each tick shows the seconds left, such as "87s".
            timer = new CscCountDownTimer(120 * 1000, 1000, new CscCountDownTimer.TimerListener() {
                @Override
                public void onTick(long secondsLeft) {
                    tvTimer.setText(secondsLeft + "s");
                }

                @Override
                public void onFinish() {
                    // The timer can finish while the activity is closing, so the views are changed
                    // only while the activity is still live.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showGetSmsAgainButton();
                    }
                }
            });
            timer.start();
        }

        @Override
        public void showGetSmsAgainButton() {
            tvTimer.setVisibility(View.GONE);
            tvGetCode.setText(R.string.login_tip3);
            tvGetCode.setClickable(true);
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
        public void onLoginSuccess(UserData userData) {
            PreferenceSaveDataUtil.saveUserData(userData);
            // Login is not complete until the commit status arrives, which reaches onGetSuccess or
            // onGetError on this fragment.
            new StoreTask().getCommitLicenseStatus(this);
        }

        @Override
        public void onLoginError(String msg) {
            ToastUtils.showShortToast(getContext(), msg);
        }

        @Override
        public void onGetSuccess(CommitStatusData commitStatusData) {
            // A status that arrives after the fragment has left its activity is dropped, along
            // with the save below.
            if (getActivity() == null) {
                return;
            }
            //保存认证状态
            PreferenceUtils.setPrefString("certificationState", commitStatusData.getCertificationState());
            // The next screen is started before this one finishes, and the login-success helper
            // runs between the two steps.
            Utils.switchActivity(getActivity(), commitStatusData);
            EventBusHelper.loginSuccessful();
            getActivity().finish();
        }

        @Override
        public void onGetError(String msg) {
            ToastUtils.showShortToast(getContext(), msg);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // Registered in onCreate and paired with the unregister call in onDestroy, so the
            // subscription lasts for the fragment's whole life, not only while its view exists.
            super.onCreate(savedInstanceState);
            //注册事件
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            // 注销事件
            EventBus.getDefault().unregister(this);
            super.onDestroy();
            codePresenter.onDestroy();
            // Cancelling stops later ticks from writing into views that are going away.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        @Subscribe
        public void onLoginEvent(LoginEvent event) {
            // A login event on the default bus finishes this screen unless it is already
            // finishing, which covers logins completed elsewhere.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }
}
