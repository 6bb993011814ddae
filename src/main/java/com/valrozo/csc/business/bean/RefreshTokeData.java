/*
 * Mutable holder for an xtoken, a refresh token and a flag, all Strings stored without checks; its
 * three fields have the same names and types as those of TokenData.
 */
package com.valrozo.csc.business.bean;

/**
 * 刷新Token
 */

public class RefreshTokeData {

    private String xtoken;
    private String refreshToken;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getXtoken() {
        return xtoken;
    }

    public void setXtoken(String xtoken) {
        this.xtoken = xtoken;
    }
}
