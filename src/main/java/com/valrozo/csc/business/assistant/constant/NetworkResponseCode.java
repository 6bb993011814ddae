/*
 * Both codes are strings, so OK is the text "200", not an integer HTTP status.
 */
package com.valrozo.csc.business.assistant.constant;

public class NetworkResponseCode {
    public static final String OK = "200";
    public static final String TOKEN_EXPIRES = "E10003";//身份认证失效，重新登录
}
