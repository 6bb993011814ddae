/*
 * Holds the keys for session and profile data: the xtoken and refreshToken pair, uid, names,
 * avatar, birthday, password, phone, flag and staffType.
 */
package com.valrozo.csc.business.assistant.constant;

public class UserConstant {
    public final static String X_TOKEN = "xtoken";
    public final static String UID = "uid";
    /**
     * The constant name is HEAD_ICON_URL but the key text is headerIconUrl, so code must use the
     * constant rather than a spelled-out name.
     */
    public final static String HEAD_ICON_URL = "headerIconUrl";
    public final static String AVATAR = "avatar";
    public final static String REFRESH_TOKEN = "refreshToken";
    public final static String NICKNAME = "nickName";
    public final static String USER_NAME = "userName";
    public final static String BIRTHDAY= "birthday";
    public final static String PASSWORD = "password";
    /**
     * The key text is "phone", the same as AddressConstant.PHONE and LoginConstant.PHONE.
     */
    public final static String PHONE_NUMBER = "phone";
    public final static String FLAG = "flag";
    //供应商员工的类型
    public final static String STAFF_TYPE = "staffType";
}
