/*
 * Pairs a service category's code, which identifies it, with the name shown for it.
 */
package com.valrozo.csc.business.bean;

/**
 * 服务项分类。
 */
public class CategoryData {

    /** 分类code */
    private String categoryCode;
    /** 分类名称 */
    private String name;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getName() {
        return name;
    }
}
