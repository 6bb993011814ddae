/*
 * Codes 100 to 105 are all different, so one result handler can tell which image, camera, picker
 * or edit screen returned. Reusing a value would send two results down the same branch.
 */
package com.valrozo.csc.business.assistant.constant;

public class RequestCodeConstant {

    public static final int REQUEST_CODE_IMAGE = 100;

    public static final int REQUEST_CODE_CAMERA = 101;

    //服务项选择返回值
    public static final int REQUEST_CODE_PICK_CATEGORY = 102;

    //验证验证码结果返回值
    public static final int REQUEST_CODE_CHECK_CODE = 103;

    //个人信息更改返回值
    public static final int REQUEST_CODE_UPDATE_USER_INFO = 104;

    //银行卡类别选择返回值
    public static final int REQUEST_CODE_PICK_BANK = 105;

}
