/*
 * Holds the login reply: profile fields, the xtoken and refreshToken, and the avatar image. It has
 * getters only.
 */
package com.valrozo.csc.business.bean;

/**
 * 登录返回的用户信息与 token。
 */
public class UserData {

    /** 用户ID */
    private String uid;
    /** 昵称 */
    private String nickname;
    /** 用户名 */
    private String username;
    /** 手机号 */
    private String phone;
    /** 生日 */
    private String birthday;
    /** 密码 */
    private String password;
    /** token */
    private String xtoken;
    /** 刷新token */
    private String refreshToken;
    private String flag;
    /** 头像 */
    private AvatarOssVoData avatarOssVo;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPassword() {
        return password;
    }

    public String getXtoken() {
        return xtoken;
    }

    /**
     * Utils.isUserLogin counts a non-empty string saved under the REFRESH_TOKEN preference key as
     * logged in.
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    public String getFlag() {
        return flag;
    }

    public AvatarOssVoData getAvatarOssVo() {
        return avatarOssVo;
    }
}
