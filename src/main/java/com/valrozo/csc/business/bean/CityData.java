/*
 * Forms the province, city and district tree read from the city JSON. Each node holds its name,
 * its division code and its child nodes, and the picker shows the name at each level.
 */
package com.valrozo.csc.business.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区数据（assets/city.json），省含市、市含区县，选择器显示 name。
 */
public class CityData implements IPickerViewData {

    /** 名称 */
    private String name;
    /** 区划code */
    private String code;
    /** 下级区划 */
    private List<CityData> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityData> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        // Returns name, which is what the picker draws for this entry.
        return name;
    }
}
