/*
 * Wraps every server reply in one shape, with T as the type of data for each request. code is
 * compared as a string, not as a number.
 */
package com.valrozo.csc.business.bean;

/**
 * 接口返回的统一结构：code（"200" 为成功）、msg 与 data。
 */
public class BaseData<T> {

    /** 返回码，"200" 为成功 */
    private String code;
    /** 提示信息 */
    private String msg;
    /** 返回数据 */
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so a whole reply can be logged in one line.
        return "BaseData{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
