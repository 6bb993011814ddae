/*
 * Writes the user's profile and tokens into preferences through PreferenceUtils under
 * PreferenceConstant keys, and also puts the access token into ACache with a 300-second lifetime.
 * saveUserData stores a whole UserData, updateToken replaces only the token fields, and
 * clearUserData blanks every entry back to an empty string.
 */
package com.valrozo.csc.business.assistant.util.preference;

import com.valrozo.csc.business.CscApplication;
import com.valrozo.csc.business.bean.RefreshTokeData;
import com.valrozo.csc.business.bean.UserData;
import com.valrozo.csc.business.simplecache.ACache;

import static com.valrozo.csc.business.assistant.util.preference.PreferenceConstant.*;

public class PreferenceSaveDataUtil {

    public static void saveUserData(UserData userData) {
        PreferenceUtils.setPrefString(NICKNAME, userData.getNickname());
        PreferenceUtils.setPrefString(PHONE_NUMBER, userData.getPhone());
        PreferenceUtils.setPrefString(BIRTHDAY, userData.getBirthday());
        //密码不存到本地，并清掉以前存下的明文
        PreferenceUtils.setPrefString(PASSWORD, "");
        PreferenceUtils.setPrefString(X_TOKEN, userData.getXtoken());
        PreferenceUtils.setPrefString(REFRESH_TOKEN, userData.getRefreshToken());
        PreferenceUtils.setPrefString(USER_NAME, userData.getUsername());
        PreferenceUtils.setPrefString(FLAG, userData.getFlag());
        PreferenceUtils.setPrefString(UID, userData.getUid());
        // A missing avatar object stores an empty URL rather than dereferencing null.
        PreferenceUtils.setPrefString(HEAD_ICON_URL, userData.getAvatarOssVo() != null ? userData.getAvatarOssVo().getUrl() : "");

        //token放置到acache
        saveTokenFlag(userData.getXtoken());
    }

    /**
     * saveUserData never writes STAFF_TYPE, so the staff type is only set here.
     */
    public static void saveStaffData(String staffType) {
        PreferenceUtils.setPrefString(STAFF_TYPE, staffType);
    }

    public static void updateToken(RefreshTokeData refreshTokeData) {
        // Only the two tokens and FLAG change; profile entries keep their earlier values.
        PreferenceUtils.setPrefString(X_TOKEN, refreshTokeData.getXtoken());
        PreferenceUtils.setPrefString(REFRESH_TOKEN, refreshTokeData.getRefreshToken());
        PreferenceUtils.setPrefString(FLAG, refreshTokeData.getFlag());
        saveTokenFlag(refreshTokeData.getXtoken());
    }

    //token放置到acache，有效期300秒
    private static void saveTokenFlag(String xtoken) {
        // The cached copy expires after 300 seconds, while the preference copy stays until it is
        // overwritten or cleared.
        ACache.get(CscApplication.getApplication()).put(X_TOKEN, xtoken, 300);
    }

    public static void clearUserData() {
        PreferenceUtils.setPrefString(NICKNAME, "");
        PreferenceUtils.setPrefString(PHONE_NUMBER, "");
        PreferenceUtils.setPrefString(BIRTHDAY, "");
        PreferenceUtils.setPrefString(PASSWORD, "");
        PreferenceUtils.setPrefString(X_TOKEN, "");
        PreferenceUtils.setPrefString(REFRESH_TOKEN, "");
        PreferenceUtils.setPrefString(USER_NAME, "");
        PreferenceUtils.setPrefString(FLAG, "");
        PreferenceUtils.setPrefString(UID, "");
        PreferenceUtils.setPrefString(HEAD_ICON_URL, "");
        PreferenceUtils.setPrefString(STAFF_TYPE, "");
        // STORE_UID is blanked here even though this class never writes it.
        PreferenceUtils.setPrefString(STORE_UID, "");
    }
}
