/*
 * Holds one withdrawal record: its type name, its time as a string and the amount in fen.
 */
package com.valrozo.csc.business.bean;

/**
 * 提现明细。fee 为分，以数字字符串返回。
 */
public class CashOutData {

    /** 类型名称 */
    private String typeName;
    /** 提现时间 */
    private String createdTime;
    /** 金额（分） */
    private String fee;

    public String getTypeName() {
        return typeName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * A numeric string; AmountUtils.changeF2Y(String) turns "1234" into "12.34".
     */
    public String getFee() {
        return fee;
    }
}
