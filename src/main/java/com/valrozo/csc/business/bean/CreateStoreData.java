/*
 * Collects the store form field by field through setters and carries it as one object when the
 * store is created. It holds codes and OSS keys, not display objects, apart from the readable
 * region text.
 */
package com.valrozo.csc.business.bean;

/**
 * 创建门店时提交的门店信息。
 */
public class CreateStoreData {

    /** 区县code */
    private String areaCode;
    /** 省市区 */
    private String mergerName;
    /** 门店名称 */
    private String name;
    /** 联系电话 */
    private String phone;
    /** 详细地址 */
    private String subAddress;
    /** 一级服务项code */
    private String categoryCode1;
    /** 二级服务项code */
    private String categoryCode2;
    /** 门店照片Key */
    private String storeImg;
    /** 门店logo Key */
    private String storeLogo;

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Takes the district-level division code, the lowest level of the CityData tree.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getMergerName() {
        return mergerName;
    }

    /**
     * Readable province, city and district text kept beside areaCode.
     */
    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * No format check happens here; Utils.isPhoneNumber can test the value before it is set.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }

    public String getCategoryCode1() {
        return categoryCode1;
    }

    /**
     * The first-level and second-level codes are set independently, and nothing here ties the
     * second to the first.
     */
    public void setCategoryCode1(String categoryCode1) {
        this.categoryCode1 = categoryCode1;
    }

    public String getCategoryCode2() {
        return categoryCode2;
    }

    public void setCategoryCode2(String categoryCode2) {
        this.categoryCode2 = categoryCode2;
    }

    public String getStoreImg() {
        return storeImg;
    }

    /**
     * Takes the OSS key of the uploaded store photo, as from AvatarOssVoData.getOssKey(), not its
     * url.
     */
    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    /**
     * Also an OSS key rather than an image address.
     */
    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }
}
