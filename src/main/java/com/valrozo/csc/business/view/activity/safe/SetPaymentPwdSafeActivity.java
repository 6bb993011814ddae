/*
 * Shows a screen where the user confirms the stored phone number with an SMS code before setting a
 * payment password. The activity only supplies a title and the fragment. CodeFragment binds its
 * views, reads the phone from preferences and passes clicks to the presenter. The presenter calls
 * back through the view methods (timer, progress) and the listener methods (success, error). A
 * successful check opens SetPaymentPwdActivity with the returned safeCode and closes this screen.
 */
package com.valrozo.csc.business.view.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class SetPaymentPwdSafeActivity extends BaseActivity {

    @Override
    public String getPageTitle() {
        return getString(R.string.account_tip1);
    }

    @Override
    protected Fragment createFragment() {
        return new CodeFragment();
    }


    public static class CodeFragment extends Fragment implements ILoginCodeView, ICheckAccountCodePresenter.OnCheckCodeFinishedListener {


        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.edt_code)
        EditText edtCode;
        @BindView(R.id.tv_timer)
        TextView tvTimer;
        @BindView(R.id.tv_get_code)
        TextView tvGetCode;
        @BindView(R.id.btn_next_step)
        Button btnNextStep;

        private CheckAccountCodePresenterImpl presenter;
        private LoadingDialog loadingDialog;
        private CscCountDownTimer timer;
        private String phoneNumber;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_set_pwd_safe, container, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Empty string when no phone was saved; this same value is displayed and sent with
            // both requests.
            phoneNumber = PreferenceUtils.getPrefString("phone", "");
            tvPhone.setText(phoneNumber);
            // Passing this gives the presenter the fragment as its view; the fragment is also
            // passed separately as the listener for checkCode.
            presenter = new CheckAccountCodePresenterImpl(this);

            loadingDialog = new LoadingDialog(getContext());

        }


        @OnClick({R.id.tv_get_code, R.id.btn_next_step})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_get_code:
                    // ACCOUNT_SAFE is sent as the code type; the presenter starts the countdown
                    // before the request goes out.
                    presenter.getSmsCode(phoneNumber, "ACCOUNT_SAFE");
                    break;
                case R.id.btn_next_step:
                    // Only a null Editable returns early; an empty field still sends an empty code
                    // to the server.
                    if (edtCode.getText() == null) return;
                    presenter.checkCode(phoneNumber, edtCode.getText().toString(), this);
                    break;
            }
        }


        @Override
        public void showTimer() {
            tvTimer.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
            // Counts 120000 ms with a tick every 1000 ms, and each tick writes the value it
            // receives followed by "s". When it finishes, the get-code text comes back.
            timer = new CscCountDownTimer(120000, 1000, new CscCountDownTimer.TimerListener() {
                @Override
                public void onTick(long second) {
                    tvTimer.setText(second + "s");
                }

                @Override
                public void onFinish() {
                    // The timer can finish while the screen is closing, and in that case the views
                    // are left alone.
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
            tvTimer.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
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
            // Clears the presenter's view reference so that late replies skip the progress calls,
            // and cancels the timer so its onFinish no longer runs.
            presenter.onDestroy();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        @Override
        public void onCheckSuccess(String safeCode) {
            // A reply that arrives after the fragment is detached is dropped.
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), SetPaymentPwdActivity.class);
            intent.putExtra("safeCode", safeCode);
            startActivity(intent);
            // Finishing takes the code screen off the back stack, so pressing Back on the next
            // screen does not come back here.
            getActivity().finish();
        }

        @Override
        public void onCheckError(String msg) {
            // msg can be empty when no usable reply body was read.
            ToastUtils.showShortToast(getContext(), msg);
        }
    }
}
