/*
 * Provides formatting and parsing helpers for second counts, ISO timestamps, dates and HH:mm
 * times. Three SimpleDateFormat instances are created lazily on first use and kept in static
 * fields shared across calls, while getDateWholeStr builds a new formatter on each call. Parse
 * failures do not throw. isoToDate returns the current time, and getHmCalender returns a Calendar
 * still holding the current time.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static final String HH_MM = "HH:mm";
    private static SimpleDateFormat isoDateFormat;
    private static SimpleDateFormat isoHmFormat;
    private static SimpleDateFormat SimpleDateFormat;

    public TimeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 剩余时间转换为时分秒
     *
     * @param remainTime 剩余的秒
     * @return 时分秒字符串   (HH:MM:SS)格式
     */
    public static String formatRemainTime(int remainTime) {
        // Negative input gives an empty string, and zero gives 00:00:00.
        if (remainTime < 0) {
            return "";
        }
        // For example, 3725 seconds gives sec 5, min 62 % 60 = 2 and hour 1, which formats as
        // 01:02:05. Hours are not wrapped, so 360000 seconds gives 100:00:00.
        int sec = remainTime % 60;//秒
        int min = remainTime / 60 % 60;//分钟
        int hour = remainTime / 60 / 60;//钟头

        StringBuffer formatTime = new StringBuffer();

        if (hour == 0) {
            formatTime.append("00");
        } else {
            if (hour < 10) {
                formatTime.append("0");
            }
            formatTime.append(String.valueOf(hour));
        }
        formatTime.append(":");
        if (min == 0) {
            formatTime.append("00");
        } else {
            if (min < 10) {
                formatTime.append("0");
            }
            formatTime.append(String.valueOf(min));
        }
        formatTime.append(":");
        if (sec == 0) {
            formatTime.append("00");
        } else {
            if (sec < 10) {
                formatTime.append("0");
            }
            formatTime.append(String.valueOf(sec));
        }


        return formatTime.toString();
    }

    /**
     * iso格式转换为Date对象
     *
     * @return
     */
    public static Date isoToDate(String isoDate) {
        Date date = null;
        try {
            SimpleDateFormat sdf = getIsoFormat();
            // The pattern needs milliseconds and a numeric zone offset, so text without them fails
            // to parse. Any exception, including one from a null argument, yields the current time
            // instead of null.
            date = sdf.parse(isoDate);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    private static SimpleDateFormat getIsoFormat() {
        if (isoDateFormat == null) {
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return isoDateFormat;
    }

    /**
     * 转为日期字符串（yyyy-MM-dd）
     * @return
     */
    public static String getDateStr(Date date) {
        if (SimpleDateFormat == null) {
            SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return SimpleDateFormat.format(date);
    }

    /**
     * 转为日期时间字符串（yyyy-MM-dd HH:mm）
     * @return
     */
    public static String getDateWholeStr(Date date) {
        // This local formatter hides the static isoHmFormat field, so this method neither reads
        // nor fills the shared HH:mm formatter.
        SimpleDateFormat isoHmFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
       return isoHmFormat.format(date);
    }

    /**
     * 转为时间字符串：HH:mm
     *
     * @param hmCalendar
     * @return
     */
    public static String getHmStr(Calendar hmCalendar) {
        if (hmCalendar == null) {
            return "";
        }
        if (isoHmFormat == null) {
            isoHmFormat = new SimpleDateFormat(HH_MM);
        }
        // Only the hour and minute of the Calendar appear in the result.
        return isoHmFormat.format(hmCalendar.getTime());
    }

    /**
     * 返回Calendar类型的时间(前提是format:HH:MM)
     *
     * @param hmTime
     * @return
     */
    public static Calendar getHmCalender(String hmTime) {
        if (TextUtils.isEmpty(hmTime)) {
            return null;
        }
        if (isoHmFormat == null) {
            isoHmFormat = new SimpleDateFormat(HH_MM);
        }
        Calendar calendar = Calendar.getInstance();
        try {
            // Only the hour and minute come from the text, and the date fields keep the
            // formatter's defaults, not today's date. On a parse failure the trace is printed, and
            // the Calendar still holds the current date and time.
            calendar.setTime(isoHmFormat.parse(hmTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
