/*
 * Keys for stored push settings.
 */
package com.valrozo.csc.business.assistant.constant;

public class SettingConstant {
    //是否关闭推送
    public final static String CLOSE_PUSH = "closePush";
    /**
     * Set to true, so wherever this serves as the fallback, push counts as closed until a value is
     * stored.
     */
    public final static boolean CLOSE_PUSH_DEFAULT_VALUE = true;
    //是否发送了推送的token给服务器
    public final static String SENT_PUSH_TOKEN = "sentPushToken";

}
