/*
 * Holds the cash-out request keys (bank card uid, wallet uid, fee, payment password) and the
 * inCashOutType entry codes: 1 from balance and 2 from security deposit.
 */
package com.valrozo.csc.business.assistant.constant;

public class CashoutConstant {

    public static String IN_CASH_OUT_TYPE = "inCashOutType";

    //从结算界面开启
    public static int FROM_BALANCE = 1;

    //从保证金界面开启
    public static final int FROM_SECURITY = 2;

    public final static String STORE_BANK_UID = "storeBankUid";

    public final static String STORE_WALLET_UID = "storeWalletUid";

    public final static String FEE = "fee";

    public final static String PAYPW = "payPw";
}
