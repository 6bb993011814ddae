/*
 * Lists field names read from category responses, such as data, childs, parentCode and iconOssVo,
 * plus keys for passing category and store service data between screens.
 */
package com.valrozo.csc.business.assistant.constant;

public class CategoryConstant {
    //返回字段
    public static final String DATA = "data";
    public static final String MSG = "msg";
    public static final String UID = "uid";
    public static final String CHILDS = "childs";
    public static final String URL = "url";
    public static final String NAME = "name";
    /**
     * "ossKey" and "iconOssVo" keep this exact mixed casing, and JSON field lookups are
     * case-sensitive, so a changed letter finds no value.
     */
    public static final String OSSKEY = "ossKey";
    public static final String PARENTCODE = "parentCode";
    public static final String CREATEDTIME = "createdTime";
    public static final String ICONOSSVO = "iconOssVo";

    //服务项数据
    public final static String CATEGORY_DATA = "categoryData";

    //门店ID
    public final static String STORE_UID = "storeUid";
    //门店选择的服务项列表
    public final static String STORE_SERVICE_DATA = "storeServiceData";

    //服务项code
    public final static String CATEGORY_CODE = "categoryCode";
}
