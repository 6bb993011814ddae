/*
 * Holds the store wallet: its ID, the balance and deposit in fen, and whether the deposit has been
 * paid.
 */
package com.valrozo.csc.business.bean;

/**
 * 钱包信息。balance 与 deposit 为分，以数字字符串返回。
 */
public class WalletInfoData {

    /** 钱包ID */
    private String uid;
    /** 余额（分） */
    private String balance;
    /** 保证金（分） */
    private String deposit;
    /** 是否已缴纳保证金 */
    private boolean depositPaied;

    public String getUid() {
        return uid;
    }

    /**
     * A numeric string in fen; AmountUtils.changeF2Y(String) converts it to yuan and throws
     * NumberFormatException if it is not an integer.
     */
    public String getBalance() {
        return balance;
    }

    public String getDeposit() {
        return deposit;
    }

    public boolean isDepositPaied() {
        return depositPaied;
    }
}
