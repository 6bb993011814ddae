/*
 * Verifies the user's phone by SMS code and returns a code to the caller on success. BaseActivity
 * hosts CheckFragment. The fragment reads the phone number saved under "phone", asks the presenter
 * for an SMS code as soon as its view exists, and enables the login button only when exactly four
 * characters are typed. The presenter is built with the fragment, which implements ILoginCodeView
 * for the timer and progress methods. The fragment also acts as the OnCheckCodeFinishedListener
 * for the check. On success the activity finishes with RESULT_OK and a "safeCode" extra, and
 * onDestroy tears down the presenter and the resend countdown.
 */
package com.valrozo.csc.business.view.activity.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.CscCountDownTimer;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.view.activity.login.BaseActivity;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodeView;
import com.valrozo.csc.business.view.activity.safe.presenter.CheckAccountCodePresenterImpl;
import com.valrozo.csc.business.view.activity.safe.presenter.ICheckAccountCodePresenter;

/**
 * 
 * 验证手机号页面
 *
 */
public class CheckAccountActivity extends BaseActivity {

    @Override
    public String getPageTitle() {
        return getString(R.string.account_tip1);
    }

    @Override
    protected Fragment createFragment() {
        return new CheckFragment();
    }

    public static class CheckFragment extends Fragment implements ILoginCodeView, TextWatcher
            , ICheckAccountCodePresenter.OnCheckCodeFinishedListener {
        private LoadingDialog loadingDialog;
        private CheckAccountCodePresenterImpl presenter;
        /**
         * Read once from preferences in onViewCreated, and empty when nothing was saved; the SMS
         * request is still sent with that empty number.
         */
        private String phoneNumber;
        /**
         * Null until showTimer runs; onDestroy cancels it so that no tick reaches the views after
         * the fragment is gone.
         */
        private CscCountDownTimer timer;

        @BindView(R.id.tv_area_code)
        TextView tvAreaCode;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_timer)
        TextView tvTimer;
        @BindView(R.id.layout_timer)
        RelativeLayout layoutTimer;
        @BindView(R.id.tv_get_new)
        TextView tvGetNew;
        @BindView(R.id.edt_code)
        EditText edtCode;
        @BindView(R.id.btn_login)
        Button btnLogin;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_check_account, container, false);
            // Binds against the inflated view rather than the activity, because the fields belong
            // to the fragment.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The presenter and the loading dialog are both created before the first getSmsCode,
            // so any progress callback it triggers finds the dialog ready.
            presenter = new CheckAccountCodePresenterImpl(this);
            loadingDialog = new LoadingDialog(getContext());
            phoneNumber = PreferenceUtils.getPrefString("phone", "");
            // The code is requested as soon as the view exists, with the purpose string
            // "ACCOUNT_SAFE"; a resend uses the same string.
            presenter.getSmsCode(phoneNumber, "ACCOUNT_SAFE");
            tvPhoneNumber.setText(phoneNumber);
            // The watcher's afterTextChanged drives the login button's look and clickability from
            // the typed code.
            edtCode.addTextChangedListener(this);
        }

        @OnClick({R.id.tv_get_new, R.id.btn_login})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_get_new:
                    presenter.getSmsCode(phoneNumber, "ACCOUNT_SAFE");
                    break;
                case R.id.btn_login:
                    // This guard returns only on a null text; an empty or short code is still
                    // passed on to checkCode.
                    if (edtCode.getText() == null) {
                        return;
                    }
                    // Passing this as the listener sends the answer back to onCheckSuccess or
                    // onCheckError.
                    presenter.checkCode(phoneNumber, edtCode.getText().toString(), this);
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
            // Exactly four characters turn the button on; for example, "123" or "12345" leaves it
            // grey and not clickable.
            if (editable != null && editable.toString().length() == 4) {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_login_bg);
                btnLogin.setClickable(true);
            } else {
                btnLogin.setBackgroundResource(R.drawable.ic_btn_unableclick_bg);
                btnLogin.setClickable(false);
            }
        }

        @Override
        public void showTimer() {
            layoutTimer.setVisibility(View.VISIBLE);
            tvGetNew.setVisibility(View.GONE);
            // 120 * 1000 = 120000 ms in total with a 1000 ms step, giving a two-minute countdown
            // that updates once per second.
            timer = new CscCountDownTimer(120 * 1000, 1000
                    , new CscCountDownTimer.TimerListener() {
                @Override
                public void onTick(long secondsLeft) {
                    // For example, 45 seconds left shows as "45s".
                    tvTimer.setText(String.valueOf(secondsLeft) + "s");
                }

                @Override
                public void onFinish() {
                    // The countdown can outlive the screen, so the resend text is restored only
                    // while the activity is still present and not finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    showGetSmsAgainButton();
                }
            });
            timer.start();
        }

        @Override
        public void showGetSmsAgainButton() {
            // Reverses showTimer: it hides the countdown and shows the resend text again.
            layoutTimer.setVisibility(View.GONE);
            tvGetNew.setVisibility(View.VISIBLE);
        }

        @Override
        public void showProgress() {
            loadingDialog.showLoading();
        }

        @Override
        public void hideProgress() {
            loadingDialog.hideLoading();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The presenter is released first, and then the timer is cancelled and dropped, all
            // after super.onDestroy.
            presenter.onDestroy();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        @Override
        public void onCheckSuccess(String safeCode) {
            // The check answer may arrive after the fragment has been detached, when there is no
            // activity to return a result through.
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent();
            // The caller reads the verified code from the "safeCode" extra of the RESULT_OK
            // intent.
            intent.putExtra("safeCode", safeCode);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @Override
        public void onCheckError(String errMsg) {
            // Only shows a short toast, so the typed code stays in place to be edited and checked
            // again.
            ToastUtils.showShortToast(getContext(), errMsg);
        }
    }
}
