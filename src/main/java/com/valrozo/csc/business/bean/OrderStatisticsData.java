/*
 * Mutable holder for three order figures (total fees, finished orders and orders not yet started),
 * all kept as Strings exactly as supplied. Callers must parse them before doing any arithmetic and
 * get null for a value that was never set.
 */
package com.valrozo.csc.business.bean;

public class OrderStatisticsData {

    /** 总流水收入 */
    private String totalFees;
    /** 已完成订单数 */
    private String totalFinishOrders;
    /** 待履行订单数 */
    private String totalUnStartOrders;


    public String getTotalFees() {
        return totalFees;
    }

    public void setTotalFees(String totalFees) {
        this.totalFees = totalFees;
    }

    public String getTotalFinishOrders() {
        return totalFinishOrders;
    }

    public void setTotalFinishOrders(String totalFinishOrders) {
        this.totalFinishOrders = totalFinishOrders;
    }

    public String getTotalUnStartOrders() {
        return totalUnStartOrders;
    }

    public void setTotalUnStartOrders(String totalUnStartOrders) {
        this.totalUnStartOrders = totalUnStartOrders;
    }
}
