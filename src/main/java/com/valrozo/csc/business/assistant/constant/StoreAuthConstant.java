/*
 * certificationState is the key, and the other five upper-case strings are the states it can hold.
 * In-review is written as the single word INREVIEW, and comparisons must use that exact text.
 */
package com.valrozo.csc.business.assistant.constant;

public class StoreAuthConstant {

    //认证状态
    public final static String CERTIFICATION_STATE="certificationState";
    //未认证
    public final static String UN_CERTIFIED="UNCERTIFIED";
    //已认证
    public final static String CERTIFIED="CERTIFIED";
    //审核过期
    public final static String EXPIRED="EXPIRED";
    //审核中
    public final static String IN_REVIEW="INREVIEW";
    //认证失败
    public final static String FAIL="FAIL";

}
