/*
 * Holds the current account's store: ID, name, store code, phone, ID card number, first- and
 * second-level service names and logo image. It also lists the services the store has opened, each
 * with an expiry date in the nested ServiceData.
 */
package com.valrozo.csc.business.bean;

import java.util.List;

/**
 * 我的门店信息。
 */
public class UserStoreData {

    /** 门店ID */
    private String uid;
    /** 门店名称 */
    private String name;
    /** 门店编号 */
    private String code;
    /** 联系电话 */
    private String phone;
    /** 身份证号 */
    private String idcard;
    /** 一级服务项名称 */
    private String categoryName1;
    /** 二级服务项名称 */
    private String categoryName2;
    /** 门店logo */
    private AvatarOssVoData storeLogoOssVo;
    /** 已开通的服务 */
    private List<ServiceData> serviceList;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * These are display names, unlike the category codes that CreateStoreData carries.
     */
    public String getCategoryName1() {
        return categoryName1;
    }

    public String getCategoryName2() {
        return categoryName2;
    }

    public AvatarOssVoData getStoreLogoOssVo() {
        return storeLogoOssVo;
    }

    /**
     * Each entry is one opened service with its own expiry date.
     */
    public List<ServiceData> getServiceList() {
        return serviceList;
    }

    /**
     * 门店开通的一项服务及其到期日期。
     */
    public static class ServiceData {

        /** 服务名称 */
        private String name;
        /** 到期日期 */
        private String expiredDate;

        public String getName() {
            return name;
        }

        /**
         * A time string; Utils.formatExpiredDate turns yyyy-MM-dd HH:mm:ss into yyyy年MM月dd日 for
         * display.
         */
        public String getExpiredDate() {
            return expiredDate;
        }
    }
}
