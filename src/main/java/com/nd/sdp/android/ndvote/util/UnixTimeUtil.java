/*
 * Converts between millisecond timestamps and text with SimpleDateFormat patterns. Each call
 * creates a new formatter that uses the default locale and time zone.
 */
package com.nd.sdp.android.ndvote.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UnixTimeUtil {
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String YEAR_FORMAT = "yyyy";
    public static final String DATETIME_FORMAT_1 = "yyyy-MM-dd HH:mm";

    public UnixTimeUtil() {

    }

    public static String formatFromUnixTime(long timetamp) {
        return formatFromUnixTime(timetamp, DEFAULT_DATETIME_FORMAT);
    }

    public static String formatFromUnixTime(long timestamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // The long is boxed and formatted as milliseconds since the epoch, not as seconds.
        return formatter.format(timestamp);
    }

    public static long getUnixFromString(String dateStr, String format) {
        long millis = 0;
        try {
            DateFormat formatter = new SimpleDateFormat(format);
            Date date = formatter.parse(dateStr);
            millis = date.getTime();
        } catch (ParseException e) {
            // When parsing fails, the stack trace is printed and 0 is returned, which cannot be
            // told apart from the epoch itself.
            e.printStackTrace();
        }
        return millis;
    }
}
