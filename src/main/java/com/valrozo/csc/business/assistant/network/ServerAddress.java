/*
 * Builds every endpoint URL at class load. Each one is a server root taken from the csc.server
 * system property or a built-in default, then /csc/store, then a path. Names whose value ends in
 * "=" leave a query parameter open, and the caller appends its value, as in GET_ORDER_DETAIL +
 * orderFormUid. Entries ending in .html point to pages under the same base rather than to API
 * routes.
 */
package com.valrozo.csc.business.assistant.network;

public class ServerAddress {

    private static String GEN_URL_TEST = "http://192.168.103.205:8091";
    private static String GEN_URL_TEST1 = "https://apis-test.service.example";
    /**
     * Read once when the class initializes. Setting csc.server later changes nothing, because
     * every URL below has already been joined from this value.
     */
    private static String GEN_URL = System.getProperty("csc.server", "https://apis.service.example");
    /**
     * Static fields initialize in textual order, so GEN_URL must stay above BASE_URL, and BASE_URL
     * above every endpoint. If either were moved below its users, they would read null and yield
     * strings starting with "null". The fields are not final, so reassigning BASE_URL later would
     * leave the endpoints built from it unchanged.
     */
    private static String BASE_URL = GEN_URL + "/csc/store";
    public static String LOGIN = BASE_URL + "/open/auth/login";
    public static String LOGINPW = BASE_URL + "/open/auth/loginPw";
    public static String SMSVCODE = BASE_URL + "/open/auth/getSmsVCode";
    public static String CHANGEPW = BASE_URL + "/auth/changePw";
    public static String FORGETPW = BASE_URL + "/open/auth/forgetPw";
    public static String REFRESHTOKEN = BASE_URL + "/open/auth/refreshToken";
    public static String LOGOUT = BASE_URL + "/auth/loginOut";
    public static String ACCOUNT_SAFE = BASE_URL + "/auth/accountSafe";

    //服务项目类别相关
    public static String CATEGORY_TREE = BASE_URL + "/open/serviceCategory/tree";
    /**
     * The caller appends a category code, as in CATEGORY_SUB + code. Nothing here URL-encodes that
     * code, so characters such as spaces or & go into the URL as they are.
     */
    public static String CATEGORY_SUB = BASE_URL + "/open/serviceCategory/sub?serviceCategoryCode=";

    //提交供应商资格审核资料
    public static String COMMIT_DOCUMENT = BASE_URL + "/certificationInfo/doc/submit";
    //获取审核状态
    public static String GET_COMMIT_STATUS = BASE_URL + "/certificationInfo/getInfoState";
    //提交门店信息
    public static String COMMIT_STORE_DOCUMENT = BASE_URL + "/certificationInfo/storeInfo/submit";

    //上传图片
    public static String UPLOAD_IMG = BASE_URL + "/sys/uploadImg";
    //上传图片集
    public static String UPLOAD_IMG_LIST = BASE_URL + "/sys/uploadImgs";

    //获取订单明细
    public static String GET_ORDER_DETAIL = BASE_URL + "/orderForm/get?orderFormUid=";
    //分页获取订单
    public static String GET_ORDERS = BASE_URL + "/orderForm/page";
    //选择服务人员
    public static String SELECT_WORKERS = BASE_URL + "/orderForm/distributableStaff";
    //设置金额
    public static String SET_PRICE = BASE_URL + "/orderForm/setFee";
    //开始服务
    public static String START_SERVICE = BASE_URL + "/orderForm/startService?orderFormUid=";
    //完成服务
    public static String FINISH_SERVICE = BASE_URL + "/orderForm/finishService?orderFormUid=";
    //分页获取分配给我的服务单
    public static String GET_MY_ORDERS = BASE_URL + "/orderForm/pageForDistributableMe";
    //获取二维码
    public static String GET_ZCODE = BASE_URL + "/orderForm/getWxpayQr?orderFormUid=";

    //查询服务项目下的员工列表
    public static String GET_PATCH_WORKERS = BASE_URL + "/staff/listDistributableStaff";
    //添加员工
    public static String ADD_WORKER = BASE_URL + "/staff/addStaff";
    //查询所有员工
    public static String GET_ALL_WORKER = BASE_URL + "/staff/list";
    //查询员工详细信息
    public static String GET_WORKER_INFO = BASE_URL + "/staff/get";
    //更新员工信息
    public static String UPDATE_WORKER_INFO = BASE_URL + "/staff/update";
    //获取营业统计信息
    public static String STORE_STATISTICS = BASE_URL + "/store/storeStatistics";
    //查询当前登录者的店铺信息
    public static String GET_MY_STORE_INFO = BASE_URL + "/store/getMyStoreInfo";
    //更新门店信息
    public static String UPDATE_STORE_INFO = BASE_URL + "/store/update";
    //查询供应商订单统计信息
    public static String GET_ORDER_STATISTICS = BASE_URL + "/storeStatistics/countDistributableMeInfo?statisticsCycle=";
    //绑定银行卡
    public static String BIND_BANK_CARD = BASE_URL + "/bankCard/bind";
    //获取银行卡信息
    public static String GET_BANK_CARD_INFO = BASE_URL + "/bankCard/bankInfo?bankCardNo=";
    //图片转换文字
    public static String GET_BANK_CARD_NO = BASE_URL + "/bankCard/uploadImg";
    //获取绑定的银行卡信息
    public static String GET_ALL_BANK_CARD = BASE_URL + "/bankCard/list?storeUid=";
    //解绑银行卡
    public static String UNBIND_BANK_CARD = BASE_URL + "/bankCard/unbind";
    //获取钱包信息
    public static String GET_WALLET_INFO = BASE_URL + "/storeWallet/get?storeUid=";
    //设置密码
    public static String SET_PAYMENT_PWD = BASE_URL + "/storeWallet/setPayPassword";
    //用户协议
    public static String AGREEMENT_USER = BASE_URL+ "/public/userAgreement.html";
    //服务者协议
    public static String AGREEMENT_PRIVATE = BASE_URL+ "/public/privateAgreement.html";
    //提现协议
    public static String AGREEMENT_PAYMENT = BASE_URL+"/public/protocol.html";
    //店铺协议
    public static String AGREEMENT_BANK = BASE_URL+"/public/privateAgreement.html";
    //关于我们
    public static String ABOUT_US_URL = BASE_URL + "/public/about.html";
    //申请结算提现
    public static String BALANCE_CASH_OUT = BASE_URL + "/withdraw/addBalanceWithdraw";
    //保证金提现
    public static String SECURITY_CASH_OUT = BASE_URL + "/withdraw/addDepositwithdraw";
    //提现明细
    public static String CASH_OUT_DETAIL = BASE_URL + "/withdraw/page";
}
