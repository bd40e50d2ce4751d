/*
 * Gives read and write access to the calendar date that an object carries.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import java.util.Calendar;

public interface IDateData {
    Calendar getCalendar();
    void setCalendar(Calendar calendar);
}
