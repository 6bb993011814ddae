/*
 * Shows a login screen where the user enters a phone number and password, hosted by an activity
 * that only creates the fragment. Text watching on both fields turns the login button on or off,
 * and a click runs local checks and hands the credentials to a presenter, which reports back
 * through the login-finished callbacks. On success the user data is saved and a StoreTask asks for
 * the license-commit status; its callback stores the certification state, moves to the screen
 * chosen from that status and finishes this activity. The fragment also stays registered on the
 * default EventBus from onCreate to onDestroy and closes its activity when a LoginEvent arrives.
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
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceSaveDataUtil;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.bean.UserData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodeView;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginPwdPresenter;
import com.valrozo.csc.business.view.activity.login.presenter.LoginPwdPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Host with an empty page title; the fragment from createFragment supplies the whole screen.
 */
public class LoginByPwdActivity extends BaseActivity {

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected Fragment createFragment() {
        return new PwdFragment();
    }


    /**
     * Acts as view, login listener, text watcher and commit-status handler at once, so the
     * presenter and StoreTask both call back into this same instance.
     */
    public static class PwdFragment extends Fragment implements ILoginCodeView, ILoginPwdPresenter.OnLoginFinishedListener, TextWatcher, StoreTask.GetCommitStepHandler {

        /**
         * Created in onViewCreated, so it is null until the view exists.
         */
        private LoginPwdPresenterImpl presenter;

        @BindView(R.id.tv_area_code)
        TextView tvAreaCode;
        @BindView(R.id.edt_phone_number)
        EditText edtPhoneNumber;
        @BindView(R.id.edt_pwd)
        EditText edtPwd;
        @BindView(R.id.btn_show_pwd)
        ImageView btnShowPwd;
        @BindView(R.id.btn_login)
        Button btnLogin;
        @BindView(R.id.tv_login_code)
        TextView tvLoginCode;
        @BindView(R.id.tv_forget_pwd)
        TextView tvForgetPwd;
        @BindView(R.id.tv_agreement)
        TextView tvAgreement;

        /**
         * True while the password is shown in plain text; starts hidden and flips on each tap of
         * btnShowPwd.
         */
        private boolean showPwd = false;

        /**
         * Created in onViewCreated; showProgress and hideProgress use it, so they depend on the
         * view having been created.
         */
        private LoadingDialog loadingDialog;


        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_login_pwd, container, false);
            // Binding fills the @BindView fields and installs the click listeners; the fields stay
            // null until this runs.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            this.presenter = new LoginPwdPresenterImpl(this);
            // Runs after binding because setting a click listener makes a view clickable; this
            // turns the button off until both fields have text.
            btnLogin.setClickable(false);
            Utils.setAgreementStyle(getActivity(), tvAgreement);
            this.loadingDialog = new LoadingDialog(getContext());
            // Both fields are watched, so the button state follows edits to either of them.
            edtPwd.addTextChangedListener(this);
            edtPhoneNumber.addTextChangedListener(this);

        }

        @OnClick({R.id.btn_show_pwd, R.id.btn_login, R.id.tv_login_code, R.id.tv_forget_pwd})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_show_pwd:
                    showPwd();
                    break;
                case R.id.btn_login:
                    Editable phoneNumber = edtPhoneNumber.getText();
                    Editable pwd = edtPwd.getText();
                    // The button is only tappable once both fields are non-empty, but the phone
                    // format is checked only here; a number that Utils.isPhoneNumber rejects shows
                    // the long toast and nothing is sent.
                    if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(pwd) || !Utils.isPhoneNumber(phoneNumber.toString())) {
                        Toast.makeText(getContext(), R.string.login_error_tip2, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Passes this fragment as the finished listener, so the result comes back to
                    // onLoginSuccess or onLoginError.
                    presenter.login(phoneNumber.toString(), pwd.toString(), this);
                    break;
                case R.id.tv_login_code:
                    startActivity(new Intent(getActivity(), LoginByCodeActivity.class));
                    break;
                case R.id.tv_forget_pwd:
                    // The password-change screen needs a phone number, so an empty field stops
                    // here with a short toast; otherwise the number is sent trimmed under the
                    // extra key phone.
                    if (TextUtils.isEmpty(edtPhoneNumber.getText())) {
                        ToastUtils.showShortToast(getContext(), R.string.input_phone_tip);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ChangePwdActivity.class);
                    intent.putExtra("phone", edtPhoneNumber.getText().toString().trim());
                    startActivity(intent);
                    break;
            }
        }

        /**
         * Flips showPwd and sets icon and input type together so they stay in step:
         * visible-password type with the show icon, or masked type with the hide icon.
         */
        private void showPwd() {
            if (!showPwd) {
                showPwd = true;
                btnShowPwd.setImageResource(R.mipmap.ic_show_pwd);
                edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                showPwd = false;
                btnShowPwd.setImageResource(R.mipmap.ic_hide_pwd);
                edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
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
            if (TextUtils.isEmpty(edtPwd.getText()) || TextUtils.isEmpty(edtPhoneNumber.getText())) {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_unableclick_bg);
                btnLogin.setClickable(false);
            } else {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_login_bg);
                btnLogin.setClickable(true);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void showProgress() {
            loadingDialog.showLoading();

        }

        @Override
        public void showTimer() {

        }

        @Override
        public void showGetSmsAgainButton() {

        }

        @Override
        public void hideProgress() {
            loadingDialog.hideLoading();
        }

        @Override
        public void onLoginSuccess(UserData data) {
            PreferenceSaveDataUtil.saveUserData(data);
            new StoreTask().getCommitLicenseStatus(this);
        }

        @Override
        public void onLoginError(String error) {
            ToastUtils.showShortToast(getContext(), error);
        }

        @Override
        public void onGetSuccess(CommitStatusData data) {
            if (getActivity() == null) {
                return;
            }
            // Stored under the key certificationState before switching screens; then the event
            // helper is told of the login and this activity finishes.
            PreferenceUtils.setPrefString("certificationState", data.getCertificationState());
            Utils.switchActivity(getActivity(), data);
            EventBusHelper.loginSuccessful();
            getActivity().finish();
        }

        @Override
        public void onGetError(String error) {
            ToastUtils.showShortToast(getContext(), error);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered in onCreate and removed in onDestroy, so events reach the fragment for
            // its whole lifetime, also while its view is gone.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }


        @Subscribe
        public void onLoginEvent(LoginEvent event) {
            // Does nothing when there is no activity or it is already finishing, so an event
            // arriving while the screen is closing has no effect.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }


}
