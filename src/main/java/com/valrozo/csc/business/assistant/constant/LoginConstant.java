/*
 * Pairs the upper-case flow values LOGIN, ACCOUNT_SAFE, CHANGE_PW, FORGET_PW and SUBMIT_STORE_DOC
 * with lower-case request keys such as phone, smsCode, safeCode and password.
 */
package com.valrozo.csc.business.assistant.constant;

public class LoginConstant {

    public final static String LOGIN = "LOGIN";

    public final static String ACCOUNT_SAFE = "ACCOUNT_SAFE";

    public final static String CHANGE_PW = "CHANGE_PW";

    public final static String FORGET_PW = "FORGET_PW";

    public final static String SMSCODE = "smsCode";

    public final static String PHONE = "phone";

    public final static String SAFE_CODE = "safeCode";

    public final static String SMSVCODE = "smsVCode";

    public final static String PASSWORD = "password";

    public final static String TYPE = "type";

    //提交资料
    public final static String SUBMIT_STORE_DOC = "SUBMIT_STORE_DOC";

}
