package com.valrozo.csc.business.view.activity.login.presenter;

import com.valrozo.csc.business.bean.UserData;

/**
 * Contract for requesting an SMS code and logging in with it. Only the login reports back through
 * a listener.
 */
public interface ILoginCodePresenter {

    /**
     * 获取验证码
     * @param phone 手机号
     * @param type 类型
     */
    void getSmsCode(String phone, String type);

    /**
     * 通过短信验证码登录
     * @param phone 手机号
     * @param smsVCode 验证码
     */
    void loginByCode(String phone, String smsVCode ,OnLoginCodeFinishedListener listener);


    /**
     * Releases the view reference held by the presenter.
     */
    void onDestroy();

    interface OnLoginCodeFinishedListener {

        void onLoginSuccess(UserData user);

        void onLoginError(String message);
    }

}
