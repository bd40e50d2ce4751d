/*
 * Contract for a week pager adapter that sets up weeks counted from a date and jumps to a day,
 * with chainable calls.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import java.util.Calendar;

public interface IWeekRangeAdapter {

    /**
     * 跳转某一天
     * @param day
     */
    IWeekRangeAdapter scrollTo(Calendar day);
    IWeekRangeAdapter scrollTo(Calendar day, boolean select);

    IWeekRangeAdapter setData(Calendar countFrom, int beforeWeekCount, int totalWeekCount);
}
