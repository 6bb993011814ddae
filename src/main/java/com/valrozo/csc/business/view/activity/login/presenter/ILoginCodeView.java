/*
 * Screen callbacks that presenters use to toggle progress and to switch between the SMS countdown
 * and the resend button.
 */
package com.valrozo.csc.business.view.activity.login.presenter;

public interface ILoginCodeView {

    /**
     * 显示进度
     */
    void showProgress();

    /**
     * 隐藏进度
     */
    void hideProgress();

    /**
     * 显示倒计时组件
     */
    void showTimer();

    /**
     * 显示获取验证码组件
     */
    void showGetSmsAgainButton();

}
