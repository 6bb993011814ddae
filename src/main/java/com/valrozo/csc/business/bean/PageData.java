/*
 * Wraps one page of a paged reply. T is the type of records itself, such as a List, not the
 * element type.
 */
package com.valrozo.csc.business.bean;

/**
 * 分页数据，records 为当前页的记录列表。
 */
public class PageData<T> {

    /** 当前页记录 */
    private T records;

    public T getRecords() {
        return records;
    }
}
