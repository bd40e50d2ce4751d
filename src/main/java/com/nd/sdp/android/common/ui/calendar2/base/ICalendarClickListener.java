package com.nd.sdp.android.common.ui.calendar2.base;

import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * Receives each click on a calendar cell, with the running selection result and whether the
 * model's finish condition is met.
 */
public interface ICalendarClickListener {
    /**
     * 当被点击的时候
     * @param calendarView
     * @param calendar
     * @param isSelectReady true表示选择可以产生结果了，此时正好满足model的selectFinishCondition
     * @param result
     */
    void onCalendarClick(View calendarView, Calendar calendar, boolean isSelectReady, List<Calendar> result);
}
