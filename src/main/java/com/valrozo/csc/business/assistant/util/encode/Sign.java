/*
 * Turns an object's public fields into a query-style string: names are gathered by reflection,
 * sorted alphabetically, then each field is read back and appended as name=value& before the last
 * separator is cut off.
 */
package com.valrozo.csc.business.assistant.util.encode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sign<T> {
    // 按字段名排序，拼接公共字段为 name=value&name=value
    public String Signstr(T t) {
        String valueStr = "";
        List<String> fieldList = new ArrayList<String>();
        for (Field field : t.getClass().getFields()) {
            if(!field.isSynthetic()){
                fieldList.add(field.getName());
            }
        }
        Collections.sort(fieldList);
        String value = "";
        for (String fieldName : fieldList) {
            try {
                Field field = t.getClass().getField(fieldName);
                // String.valueOf writes a null field as the text "null"; a reflection failure
                // stores an empty value instead.
                value = String.valueOf(field.get(t));
            } catch (IllegalAccessException e) {
                value = "";
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                value = "";
                e.printStackTrace();
            }
            valueStr += fieldName + "=" + value + "&";

        }
        // Fields b=2 and a=1 give "a=1&b=2&", returned as "a=1&b=2"; no public fields returns "".
        return valueStr.isEmpty() ? valueStr : valueStr.substring(0,valueStr.length()-1) ;
    }
}
