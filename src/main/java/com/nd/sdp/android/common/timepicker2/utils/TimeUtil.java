package com.nd.sdp.android.common.timepicker2.utils;

import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Conversions between the picker's time values, calendars, milliseconds and text. */
public class TimeUtil {

    private static final String FORMAT = "yyyy-M-d HH:mm:ss";

    /** Milliseconds of "year-month-day HH:mm:ss" (single-digit month and day allowed); 0 if unreadable. */
    public static long string2Millis(String time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setLenient(true);
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The milliseconds as text in the pattern (e.g. "yyyy-MM-dd"), in the default time zone. */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new java.util.Date(millis));
    }

    public static TimeData calendarToTime(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        TimeData data = new TimeData();
        data.year = calendar.get(Calendar.YEAR);
        data.month = calendar.get(Calendar.MONTH) + 1;
        data.day = calendar.get(Calendar.DAY_OF_MONTH);
        data.hour = calendar.get(Calendar.HOUR_OF_DAY);
        data.minute = calendar.get(Calendar.MINUTE);
        data.second = calendar.get(Calendar.SECOND);
        return data;
    }

    public static Calendar timeToCalendar(TimeData data) {
        Calendar calendar = Calendar.getInstance();
        if (data != null) {
            calendar.clear();
            calendar.set(data.year, data.month - 1, data.day, data.hour, data.minute, data.second);
        }
        return calendar;
    }

    public static long getCurTime() {
        return System.currentTimeMillis();
    }

    /** value / divisor, rounded half up to the given number of decimals. */
    public static double divs(double value, double divisor, int scale) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Drops trailing zeros after the point, and the point itself when nothing is left ("2.0" to "2"). */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /** The last time the picker offers for the unit: the end of today for times of day, else the end of its last year. */
    public static TimeData getLastTimeData(TimeUnit timeUnit) {
        TimeData data = new TimeData();
        if (timeUnit == TimeUnit.HOURS_MINS || timeUnit == TimeUnit.HOURS_MINS_SECOND || timeUnit == TimeUnit.MINS_SECOND) {
            data.setTimeDataHM(23, 59);
            data.second = 59;
        } else {
            data.setTimeDataYMDHMS(2099, 12, 31, 23, 59, 59);
        }
        return data;
    }
}
