package com.valrozo.csc.business.bean;

import java.io.Serializable;

/**
 * 服务地址，随选择地址事件放入 Bundle 传递。
 */
public class AddressData implements Serializable {
}
