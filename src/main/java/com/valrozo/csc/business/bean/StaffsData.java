/*
 * Describes one store employee: ID, staff number, name, ID card number, phone and avatar image.
 * OrderData holds a list of these for the staff dispatched to an order.
 */
package com.valrozo.csc.business.bean;

/**
 * 门店员工。
 */
public class StaffsData {

    /** 员工ID */
    private String uid;
    /** 员工编号 */
    private String staffNo;
    /** 员工姓名 */
    private String staffName;
    /** 身份证号 */
    private String idCard;
    /** 手机号 */
    private String phone;
    /** 头像 */
    private AvatarOssVoData avatarOss;

    public String getUid() {
        return uid;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * An OSS image: getUrl() gives the address to display and getOssKey() the storage key.
     */
    public AvatarOssVoData getAvatarOss() {
        return avatarOss;
    }
}
