/*
 * Mutable holder for a returned xtoken, refresh token and flag, all Strings set and read only
 * through plain accessors; it has the same three fields as RefreshTokeData.
 */
package com.valrozo.csc.business.bean;

/**
 * Description:返回的token数据
 */

public class TokenData {

  private String xtoken;
  private String refreshToken;
  private String flag;

  public String getXtoken() {
    return xtoken;
  }

  public void setXtoken(String xtoken) {
    this.xtoken = xtoken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public String getFlag() {
    return flag;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }
}
