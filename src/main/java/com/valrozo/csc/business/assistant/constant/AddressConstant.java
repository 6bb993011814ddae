/*
 * Holds the string keys used for address data and screen arguments, such as areaCode, uid,
 * subAddress and phone. It also holds the integer codes 1 and 2 that record whether the address
 * screen was reached from the order screen or from the mine screen.
 */
package com.valrozo.csc.business.assistant.constant;

/**
 * Every member is static, so the class is only read by name and never needs an instance.
 */
public class AddressConstant {

    //区域码
    public final static String AREA_CODE = "areaCode";
    //地址uid
    public final static String UID = "uid";
    //地址
    public final static String SUB_ADDRESS = "subAddress";
    //电话
    public final static String PHONE = "phone";
    //联系人
    public final static String CONTACT = "contact";
    //当前页
    public final static String CURRENT = "current";
    //大小
    public final static String SIZE = "size";

    //从下单界面过来
    public static final int FROM_ORDER_BOOK = 1;

    //从我的界面过来
    public static final int FROM_MINE = 2;

    //进入地址界面的类型
    public final static String IN_ADDRESS_TYPE = "inAddressType";

    //是否设置默认地址
    public final static String DEFAULTED = "defaulted";

    //地址完整信息（省，市，区，镇）
    public final static String MERGER_NAME = "mergerName";

    //地址数据
    public final static String ADDRESS_DATA = "addressData";
}
