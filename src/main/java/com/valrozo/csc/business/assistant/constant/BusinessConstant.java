/*
 * Collects the keys and values used by store certification, orders, staff, categories and
 * statistics. The lower camel-case strings such as idcard, orderFormUid or staffUids name fields
 * in requests or data. The upper-case strings such as CREATED, CANCEL, PRIVATE or PUBLIC are
 * values held in those fields rather than key names.
 */
package com.valrozo.csc.business.assistant.constant;

public class BusinessConstant {

    public final static String ID_CARD = "idcard";

    public final static String NAME = "name";

    public final static String TYPE = "type";

    public final static String FILE = "file";

    public final static String SMS_V_CODE = "smsVCode";

    /**
     * These two licence strings are upper case like the order states below, so they read as values
     * rather than key names, and any comparison against them must match the letters exactly, case
     * included.
     */
    public final static String COMPANY_BUSINESS_LICENCE = "COMPANY_BUSINESS_LICENCE";

    public final static String PERSONAL_BUSINESS_LICENCE = "PERSONAL_BUSINESS_LICENCE";

    public final static String BUSINESS_LICENCE_KEY = "businessLicenceKey";

    public final static String BUSINESS_LICENCE_TYPE = "businessLicenceType";

    public final static String ID_CARD_BACK_KEY = "idcardBackKey";

    public final static String ID_CARD_FRONT_KEY = "idcardFrontKey";

    public final static String LOGO_PUBLIC_KEY = "logoPublicKey";

    public final static String MANAGER_PHONE = "managerPhone";

    public final static String STORE_NAME = "storeName";

    /**
     * The service state is "FINISHED", but ORDER_STATE_FINISH below is "FINISH". The two strings
     * differ, so a check for a finished service and a check for a finished order cannot use the
     * same constant.
     */
    public final static String ORDER_SERVICE_STATE_FINISH = "FINISHED";
    //已创建
    public final static String ORDER_STATE_CREATED= "CREATED";

    //待支付
    public final static String ORDER_STATE_UNPAY = "UNPAY";

    //已支付
    public final static String ORDER_STATE_FINISH = "FINISH";

    //订单取消
    public final static String ORDER_STATE_CANCEL = "CANCEL";

    public final static String HAS_ORDER_PRICE = "hasOrderPrice";

    /**
     * Lower-case "payed" differs from the upper-case order states, and String.equals is
     * case-sensitive, so "PAYED" would not match.
     */
    public final static String PAY_STATE_PAYED = "payed";

    public final static String STATE = "state";

    public final static String STAFFUIDS = "staffUids";

    public final static String ORDER_STATUS = "orderStatus";

    public final static String STORE_LOGO = "storeLogo";

    public final static String STORE_IMG = "storeImg";

    public final static String NOTE = "note";

    public final static String CATEGORY_CODE1 = "categoryCode1";

    public final static String CATEGORY_CODE2 = "categoryCode2";

    public final static String CATEGORY_NAME1 = "categoryName1";

    public final static String CATEGORY_NAME2 = "categoryName2";

    public final static String STAFF_UID = "staffUid";

    public final static String SERVICE_UID = "serviceUid";

    public final static String START_TIME = "startTime";

    public final static String END_TIME = "endTime";

    public final static String ORDER_PRICE = "orderPrice";

    public final static String ORDER_FORM_FEE = "orderFormFee";

    public final static String ORDER_FORM_UID = "orderFormUid";

    /**
     * The texts "size" and "current" are the same as AddressConstant.SIZE and CURRENT, so either
     * pair names the same page-size and current-page fields.
     */
    public final static String SIZE = "size";

    public final static String CURRENT = "current";

    public final static String STORE_UID = "storeUid";

    public final static String CATEGORY_CODE = "categoryCode";

    public final static String ADDRESS_UID = "addressUid";

    public final static String ORDER_DATA = "orderData";

    public final static String COMMENT_TAG_NAME = "commentTagName";

    public final static String TAGS = "tags";

    /**
     * The same "statisticsCycle" text is the query parameter at the end of
     * ServerAddress.GET_ORDER_STATISTICS, so a value sent under this key and one appended to that
     * URL reach a field of the same name.
     */
    public final static String STATISTICS_CYCLE = "statisticsCycle";

    public final static String STATISTICS_TIME = "statisticsTime";

    public final static String TYPE_PRIVATE = "PRIVATE";

    public final static String TYPE_PUBLIC = "PUBLIC";
}
