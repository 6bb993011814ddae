/*
 * Holds the string keys under which the user's profile, tokens and staff details are stored as
 * preferences, together with the possible staff type values.
 */
package com.valrozo.csc.business.assistant.util.preference;

public class PreferenceConstant {
    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";
    public static final String NICKNAME = "nickName";
    public static final String X_TOKEN = "xtoken";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String PHONE_NUMBER = "phone";
    public static final String BIRTHDAY = "birthday";
    public static final String UID = "uid";
    public static final String FLAG = "flag";
    public static final String HEAD_ICON_URL = "headerIconUrl";
    public static final String STAFF_TYPE = "staffType";
    public static final String STORE_UID = "storeUid";

    /**
     * These are values written under the STAFF_TYPE key, not keys of their own, so they must not
     * be passed where a preference key is expected.
     */
    public final static String STAFF_TYPE_WORKER = "STAFF";
    public final static String STAFF_TYPE_MASTER = "MASTER";
    public final static String STAFF_TYPE_NONE = "NONE";

    public static final String AVATAR = "avatar";

}
