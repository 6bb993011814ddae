/*
 * Shared strings and codes: a general error message, keys for first run, push alias and voice
 * reminder, and agreementType with its codes 1 to 5. The password types reuse 1 and 2, so a number
 * has meaning only together with the key it came from.
 */
package com.valrozo.csc.business.assistant.constant;

public class StaticsConstant {

    public final static String NORMAL_ERROR = "请求出现异常啦~";

    public final static String FIRST_RUN = "FIRST_RUN";

    public final static String ALIAS_JPUSH = "aliasJpush";

    public final static String VOICE_REMINDER = "VoiceReminder";

    //修改密码
    public final static int TYPE_CHANGE_PWD = 1;

    //忘记密码
    public final static int TYPE_FORGET_PWD = 2;

    //用户协议
    public final static int AGREEMENT_USER_TYPE = 1;

    //服务者协议
    public final static int AGREEMENT_PRIVATE_TYPE = 2;

    //提现协议
    public final static int AGREEMENT_TYPE_PAYMENT = 3;

    //店铺协议
    public final static int AGREEMENT_TYPE_BANK = 4;

    //关于我们
    public final static int ABOUT_US = 5;

    //协议类型
    public final static String AGREEMENT_TYPE = "agreementType";
}
