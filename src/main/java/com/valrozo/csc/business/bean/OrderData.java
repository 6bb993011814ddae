/*
 * Describes one order as received. It covers identifiers, status strings, timestamps, contact and
 * address, the price in fen, flags for price confirmation, payment, dispatch and whether the
 * current account serves it, and the assigned staff. It has getters only, so its values come from
 * parsing a reply.
 */
package com.valrozo.csc.business.bean;

import java.util.List;

/**
 * 订单。state 为 CREATED / UNPAY / FINISH / CANCEL；finalFee 为订单价格，单位分。
 */
public class OrderData {

    /** 订单ID */
    private String uid;
    /** 订单编号 */
    private String orderId;
    /** 订单状态 */
    private String state;
    /** 服务状态，FINISHED 为服务已完成 */
    private String orderServiceState;
    /** 预约服务时间 */
    private String startTime;
    /** 下单时间 */
    private String createdTime;
    /** 服务开始时间 */
    private String serviceStartTime;
    /** 服务结束时间 */
    private String serviceEndTime;
    /** 联系人 */
    private String contact;
    /** 联系电话 */
    private String phone;
    /** 省市区 */
    private String mergerName;
    /** 详细地址 */
    private String subAddress;
    /** 服务项名称 */
    private String categoryName;
    /** 备注 */
    private String note;
    /** 订单价格（分） */
    private long finalFee;
    /** 价格是否已确认 */
    private boolean feeConfirmed;
    /** 是否已支付 */
    private boolean payed;
    /** 是否已派单 */
    private boolean distributabled;
    /** 是否由当前账号服务 */
    private boolean mine;
    /** 派单的员工 */
    private List<StaffsData> staffs;

    /**
     * uid and orderId are two separate fields: the order's ID and its order number.
     */
    public String getUid() {
        return uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    /**
     * Tracks the service apart from the order state; FINISHED marks a completed service.
     */
    public String getOrderServiceState() {
        return orderServiceState;
    }

    /**
     * Time strings like this can be passed to the Utils format methods, which expect yyyy-MM-dd
     * HH:mm:ss.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getMergerName() {
        return mergerName;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getNote() {
        return note;
    }

    /**
     * A long in fen, unlike the string amounts in other beans; AmountUtils.changeF2Y(long) turns
     * 1234 into "12.34".
     */
    public long getFinalFee() {
        return finalFee;
    }

    public boolean isFeeConfirmed() {
        return feeConfirmed;
    }

    public boolean isPayed() {
        return payed;
    }

    /**
     * True once the order has been dispatched; the staff it went to are in getStaffs().
     */
    public boolean isDistributabled() {
        return distributabled;
    }

    public boolean isMine() {
        return mine;
    }

    public List<StaffsData> getStaffs() {
        return staffs;
    }
}
