package com.valrozo.csc.business.view.activity.login.presenter;

/**
 * Contract for the forgot-password and change-password flows; the outcome is reported through the
 * listener, not the view.
 */
public interface IForgetPwdPresenter {
    /**
     * 更改密码
     * @param optionType 操作类型
     * @param phone 手机号
     * @param smsVCode 验证码
     * @param pw 密码
     */
    void changePwd(int optionType, String phone, String smsVCode, String pw, OnChangePwdFinishedListener listener);

    void onDestroy();

    interface OnChangePwdFinishedListener {

        void onChangeSuccess();

        void onChangeError(String message);
    }
}
