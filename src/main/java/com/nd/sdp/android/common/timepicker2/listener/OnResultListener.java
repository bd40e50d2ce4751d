package com.nd.sdp.android.common.timepicker2.listener;

import java.util.Calendar;
import java.util.List;

/** The picker's confirmed result: the chosen time (or start and end of a range) and its text. */
public interface OnResultListener {

    void onResultTime(List<Calendar> calendarList, String time);
}
