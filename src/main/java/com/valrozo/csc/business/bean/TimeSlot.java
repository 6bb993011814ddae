/*
 * Builds a two-level picker tree in which a top item holds a date and its childs hold that day's
 * time ranges. Both levels use this same class, and the picker shows time.
 */
package com.valrozo.csc.business.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * 服务时间选择器的一项：日期，或某天下的时间段（childs 为该日期的时间段）。选择器显示 time。
 */
public class TimeSlot implements IPickerViewData {

    /** 日期或时间段 */
    private String time;
    /** 下级时间段 */
    private ArrayList<TimeSlot> childs;

    public String getTime() {
        return time;
    }

    /**
     * Setters let the date and time-range tree be built in code.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setChilds(ArrayList<TimeSlot> childs) {
        this.childs = childs;
    }

    @Override
    public String getPickerViewText() {
        return time;
    }
}
