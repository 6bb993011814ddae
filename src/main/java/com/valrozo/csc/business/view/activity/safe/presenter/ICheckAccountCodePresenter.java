/*
 * Contract between the account-safety code screen and its presenter: request a code, check it with
 * a callback listener, and release the view on destroy.
 */
package com.valrozo.csc.business.view.activity.safe.presenter;

public interface ICheckAccountCodePresenter {

    /**
     * 获取验证码
     */
    void getSmsCode(String phone, String type);

    /**
     * 校验验证码是否正确
     */
    void checkCode(String phone, String smsCode, OnCheckCodeFinishedListener listener);

    /**
     * 销毁
     */
    void onDestroy();


    interface OnCheckCodeFinishedListener {
        void onCheckSuccess(String safeCode);

        void onCheckError(String msg);
    }
}
