/*
 * Contract for password login: login reports the parsed user or an error message through its
 * listener, and implementations drop the screen in onDestroy.
 */
package com.valrozo.csc.business.view.activity.login.presenter;

import com.valrozo.csc.business.bean.UserData;

public interface ILoginPwdPresenter {

    /**
     * 通过密码登录
     * @param phone 手机号
     * @param pw 密码
     */
    void login(String phone, String pw, OnLoginFinishedListener listener);


    void onDestroy();

    interface OnLoginFinishedListener {

        void onLoginSuccess(UserData user);

        void onLoginError(String message);
    }

}
