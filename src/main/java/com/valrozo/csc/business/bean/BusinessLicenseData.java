/*
 * Mutable, serializable holder for the business-license form: a licence type, keys for the licence
 * image and both identity-card sides, a contact phone number and an SMS code. Every field is a
 * String that starts as null and is read and written only through plain getters and setters, with
 * no checks or formatting.
 */
package com.valrozo.csc.business.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written whole through Java serialization; with no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or changing
 * fields breaks reading older serialized copies.
 */
public class BusinessLicenseData implements Serializable {

    /** 营业执照类型 */
    private String businessLicenceType;
    /** 营业执照Key */
    private String businessLicenceKey;
    /** 身份证 正面Key */
    private String idcardFrontKey;
    /** 身份证 反面Key */
    private String idcardBackKey;
    /** 联系人手机号 */
    private String managerPhone;
    /** 验证码 */
    private String smsVCode;


    public String getBusinessLicenceKey() {
        return businessLicenceKey;
    }

    public void setBusinessLicenceKey(String businessLicenceKey) {
        this.businessLicenceKey = businessLicenceKey;
    }

    public String getBusinessLicenceType() {
        return businessLicenceType;
    }

    public void setBusinessLicenceType(String businessLicenceType) {
        this.businessLicenceType = businessLicenceType;
    }

    public String getIdcardBackKey() {
        return idcardBackKey;
    }

    public void setIdcardBackKey(String idcardBackKey) {
        this.idcardBackKey = idcardBackKey;
    }

    public String getIdcardFrontKey() {
        return idcardFrontKey;
    }

    public void setIdcardFrontKey(String idcardFrontKey) {
        this.idcardFrontKey = idcardFrontKey;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getSmsVCode() {
        return smsVCode;
    }

    public void setSmsVCode(String smsVCode) {
        this.smsVCode = smsVCode;
    }
}
