package com.valrozo.csc.business.bean;

import java.io.Serializable;

/**
 * 上传到 OSS 的图片：ossKey 与访问地址 url。头像、门店 logo、银行卡图标等都用这个结构。
 */
public class AvatarOssVoData implements Serializable {

    /** OSS 存储 Key */
    private String ossKey;
    /** 图片地址 */
    private String url;

    public String getOssKey() {
        return ossKey;
    }

    public String getUrl() {
        return url;
    }
}
