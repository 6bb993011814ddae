/*
 * Shows the screen where a user enters the SMS code sent to a phone number, then logs in with it.
 * The activity reads the number from the launching intent into a static field before building its
 * fragment. The fragment requests a code as soon as its view exists, shows a countdown when the
 * presenter asks for one, and swaps the countdown for a get-new link when it ends. When the code
 * widget reports a finished entry, the fragment asks the presenter to log in. Success saves the
 * user data, calls the login-success helper and closes the activity.
 */
package com.valrozo.csc.business.view.activity.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.util.CscCountDownTimer;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceSaveDataUtil;
import com.valrozo.csc.business.bean.UserData;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodePresenter;
import com.valrozo.csc.business.view.activity.login.presenter.ILoginCodeView;
import com.valrozo.csc.business.view.activity.login.presenter.LoginCodePresenterImpl;
import com.valrozo.csc.business.view.widget.WidgetExaminedCode;

public class GetSmsCodeActivity extends BaseActivity {

    /**
     * Static, so the value set by initIntent is visible to the fragment, which reads this field
     * rather than its arguments. It holds whatever the last launching intent carried, and it is
     * null when that intent had no "phone" extra.
     */
    protected static String phoneNumber = "";

    @Override
    protected void initIntent(Intent intent) {
        // A null intent leaves the previous value in place: either the empty default or an earlier
        // number.
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phone");
        }
    }

    @Override
    protected Fragment createFragment() {
        SmsCodeFragment smsCodeFragment = new SmsCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNumber);
        smsCodeFragment.setArguments(bundle);
        return smsCodeFragment;
    }

    /**
     * Acts as its own presenter view, login listener and code-input listener, so the presenter and
     * the code widget call back into the methods below.
     */
    public static class SmsCodeFragment extends Fragment implements ILoginCodeView, ILoginCodePresenter.OnLoginCodeFinishedListener,
            WidgetExaminedCode.OnInputListener {

        @BindView(R.id.tv_area_code)
        TextView tvAreaCode;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.widget_examined_code)
        WidgetExaminedCode widgetExaminedCode;
        @BindView(R.id.tv_timer)
        TextView tvTimer;
        @BindView(R.id.layout_timer)
        RelativeLayout layoutTimer;
        @BindView(R.id.tv_get_new)
        TextView tvGetNew;
        @BindView(R.id.tv_agreement)
        TextView tvAgreement;
        private LoginCodePresenterImpl presenter;
        private LoadingDialog loadingDialog;
        /**
         * Set by showTimer and cancelled in onDestroy so that its ticks stop touching the views
         * once the fragment goes away.
         */
        private CscCountDownTimer timer;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.activity_examined_code, container, false);
            ButterKnife.bind(this, rootView);
            return rootView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            presenter = new LoginCodePresenterImpl(this);
            // The presenter and dialog are built before the code request below, because
            // showProgress and hideProgress, which the presenter may call, use the dialog.
            loadingDialog = new LoadingDialog(getContext());
            // Asks for a code as soon as the view exists, using the "LOGIN" string, so the user
            // does not have to tap anything for the first SMS.
            presenter.getSmsCode(phoneNumber, "LOGIN");
            Utils.setAgreementStyle(getActivity(), tvAgreement);
            tvPhoneNumber.setText(phoneNumber);

            // Registered last, so code-entry callbacks arrive only after the presenter exists.
            widgetExaminedCode.setOnInputListener(this);
        }

        @OnClick(R.id.tv_get_new)
        public void onClick() {
            // Asks for a fresh code for the same number. It is reached through the debounced
            // listener that the binding installs.
            presenter.getSmsCode(phoneNumber, "LOGIN");
        }

        @Override
        public void showTimer() {
            layoutTimer.setVisibility(View.VISIBLE);
            tvGetNew.setVisibility(View.GONE);
            // The timer is given 60 * 1000 and 1000. Each tick shows the seconds left, such as
            // "59s", and when the span ends the get-new link replaces the countdown.
            timer = new CscCountDownTimer(60 * 1000, 1000, new CscCountDownTimer.TimerListener() {
                @Override
                public void onTick(long secondsLeft) {
                    tvTimer.setText(secondsLeft + "s");
                }

                @Override
                public void onFinish() {
                    // The timer can finish after the activity has started closing, so the views
                    // are touched only while the activity is still live.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showGetSmsAgainButton();
                    }
                }
            });
            timer.start();
        }

        @Override
        public void showGetSmsAgainButton() {
            layoutTimer.setVisibility(View.GONE);
            tvGetNew.setVisibility(View.VISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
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
            presenter.onDestroy();
            // Cancelling here stops later ticks from writing to views that are going away.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        @Override
        public void onLoginSuccess(UserData userData) {
            // The data is saved and the helper is called before the null check, so a reply that
            // arrives after the activity is gone still records the login.
            PreferenceSaveDataUtil.saveUserData(userData);
            EventBusHelper.loginSuccessful();
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }

        @Override
        public void onLoginError(String msg) {
            // A reply that comes after the fragment has left its activity has no one to tell.
            if (getContext() == null) {
                return;
            }
            Toast.makeText(getContext(), R.string.login_error_tip3, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(String code) {
            // Called by the code widget with the entered code. The result comes back to
            // onLoginSuccess or onLoginError because this fragment is passed as the listener.
            presenter.loginByCode(phoneNumber, code, this);
        }

        @Override
        public void onInput() {

        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }
}
