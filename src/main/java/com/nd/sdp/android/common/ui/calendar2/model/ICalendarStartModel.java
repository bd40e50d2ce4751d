package com.nd.sdp.android.common.ui.calendar2.model;

/**
 * Week start values follow Calendar.DAY_OF_WEEK, so they can be compared directly with
 * Calendar.get(DAY_OF_WEEK).
 */
public interface ICalendarStartModel {
    /**
     * 获取每周的第一天 字段[1:SUNDAY,2:MONDAY,3:TUESDAY,4:WEDNESDAY,5:THURSDAY,6:FRIDAY,7:SATURDAY]
     * @return 一周的第一天
     */
    int getWeekDayStart();

    /**
     * 设置每周的第一天 [1:SUNDAY,2:MONDAY,3:TUESDAY,4:WEDNESDAY,5:THURSDAY,6:FRIDAY,7:SATURDAY]
     * @param weekDayStart 一周第一天
     * @return IBaseModel
     */
    IBaseModel setWeekDayStart(int weekDayStart);

    /**
     * 获取每月的第一天
     * @return 一个月第一天
     */
    int getMonthDayStart();


    /**
     * 设置每月的第一天
     * @param monthRenderDayStart 月初
     */
    IBaseModel setMonthDayStart(int monthRenderDayStart);
}
