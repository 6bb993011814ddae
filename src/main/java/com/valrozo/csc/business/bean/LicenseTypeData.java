/*
 * Immutable picker entry pairing a display name with a type code; the picker widget shows the name
 * through getPickerViewText, while callers read the code through getType.
 */
package com.valrozo.csc.business.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 系统营业执照类型
 */
public class LicenseTypeData implements IPickerViewData {

    private String name;
    private String type;


    public LicenseTypeData(String name,String type){
        this.name=name;
        this.type=type;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getType() {
        return type;
    }
}
