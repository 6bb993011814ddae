/*
 * Holds one bank card from the server: bank and card type names, the card number, and three OSS
 * images for the bank icon, the bank-name icon and the card background. Being Serializable, it can
 * be passed between screens in an Intent or Bundle.
 */
package com.valrozo.csc.business.bean;

import java.io.Serializable;

/**
 * 银行卡：已绑定的卡（uid 为门店银行卡ID），或按卡号查询到的银行信息。
 */
public class BankCardInfoData implements Serializable {

    /** 门店银行卡ID */
    private String uid;
    /** 银行名称 */
    private String bankName;
    /** 卡类型名称 */
    private String cardTypeName;
    /** 卡号 */
    private String bankCardNo;
    /** 银行图标 */
    private AvatarOssVoData logo1OssVo;
    /** 银行名称图标 */
    private AvatarOssVoData logo2OssVo;
    /** 卡片背景 */
    private AvatarOssVoData bgOssVo;

    public String getUid() {
        return uid;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    /**
     * The full number as received; Utils.formatBankCardNumber shows only its last four characters.
     */
    public String getBankCardNo() {
        return bankCardNo;
    }

    public AvatarOssVoData getLogo1OssVo() {
        return logo1OssVo;
    }

    public AvatarOssVoData getLogo2OssVo() {
        return logo2OssVo;
    }

    public AvatarOssVoData getBgOssVo() {
        return bgOssVo;
    }
}
