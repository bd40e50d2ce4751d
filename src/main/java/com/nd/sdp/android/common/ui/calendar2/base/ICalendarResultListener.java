/*
 * Callback that receives a calendar view together with its list of result calendars.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import android.view.View;

import java.util.Calendar;
import java.util.List;

public interface ICalendarResultListener {
    void onCalendarResult(View calendarView, List<Calendar> result);
}
