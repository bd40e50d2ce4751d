/*
 * Contract for a month pager adapter: it limits the pages to a month range, jumps to a month or a
 * day, and converts between calendars and page positions.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import android.support.annotation.NonNull;

import java.util.Calendar;

public interface IMonthRangeAdapter {

    /**
     * 跳转至某年某月
     * @param year
     * @param month
     */
    void scrollToMonth(int year, int month);

    /**
     * 跳转至某年某月，month的值要按实际值-1，也即从0作为一月开始算起
     * @param yearMonth
     */
    void scrollToMonth(Calendar yearMonth);

    /**
     * 跳转某一天
     */
    void scrollToDay(int year, int month, int day);

    /**
     * The select flag also asks the adapter to select that day while jumping to it.
     */
    void scrollToDay(int year, int month, int day, boolean select);

    void scrollToDay(Calendar yearMonthDay);
    void scrollToDay(Calendar yearMonthDay, boolean select);

    /**
     * Returns the adapter itself so that calls can be chained.
     */
    IMonthRangeAdapter setRange(@NonNull Calendar startMonth, @NonNull Calendar endMonth);

    IMonthRangeAdapter setRange(int yearStart, int monthStart, int yearEnd, int monthEnd);

    /**
     * 找到指定月所在的pager的位置
     * @return
     */
    int findPositionOfMonth(Calendar yearMonth);

    /**
     * 找到指定天所在的pager的位置
     * @return
     */
    int findPositionOfDay(Calendar day);

    /**
     * 获取指定position对应的日历
     * @param position
     * @return
     */
    public Calendar getCalendarByPosition(int position);
}
