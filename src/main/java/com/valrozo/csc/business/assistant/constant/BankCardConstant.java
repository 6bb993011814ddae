/*
 * Names the bank card keys (card number, ID card, name, payment password, card data, store card
 * uid) and the inBankType entry codes: 2 when opened from the mine screen and 1 when opened from
 * cash-out.
 */
package com.valrozo.csc.business.assistant.constant;

public class BankCardConstant {

    public static final int FROM_MINE = 2;

    public static int FROM_CASHOUT = 1;

    public static String IN_BANK_TYPE = "inBankType";

    public static String BANK_CARD_NO = "bankCardNo";

    public static String ID_CARD = "idcard";

    public static String NAME = "name";

    public static String PAY_PASSWORD = "payPassword";

    public static String SET_PAY_PASSWORD = "payPssword";

    //银行卡数据
    public final static String BANK_CARD_DATA = "bankCardData";

    //银行卡uid
    public static String STORE_BANK_CARD_UID = "storeBankCardUid";

}
