package com.nd.smartcan.commons.util.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing.
 */
public final class DateUtil {

    /** "yyyy-MM-dd" */
    public static final SimpleDateFormat NOW_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** "yyyy-MM-dd HH:mm" */
    public static final SimpleDateFormat NOW_TIME_MIN = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /** "yyyy-MM-dd HH:mm:ss" */
    public static final SimpleDateFormat NOW_TIME_SEC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /** Formats tried, in order, by {@link #getStringToDateStr}. */
    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"};

    private DateUtil() {
    }

    /** The current time in the format. */
    public static String getDateString(SimpleDateFormat format) {
        return getDateString(new Date(), format);
    }

    public static String getDateString(Date date, SimpleDateFormat format) {
        if (date == null || format == null) {
            return "";
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    public static String getDateStringFromMillisecond(long millis, SimpleDateFormat format) {
        return getDateString(new Date(millis), format);
    }

    public static String getDateFormatString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getTime() {
        return getDateString(NOW_TIME_SEC);
    }

    /** @return the parsed date, null when the text does not fit the format */
    public static Date stringToDate(String text, SimpleDateFormat format) {
        if (text == null || format == null) {
            return null;
        }
        try {
            synchronized (format) {
                return format.parse(text);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reformats a server time (ISO 8601, "yyyy-MM-dd HH:mm:ss" or milliseconds) in the format;
     * the text itself when it can't be read.
     */
    public static String getStringToDateStr(String text, SimpleDateFormat format) {
        if (text == null || text.length() == 0) {
            return "";
        }
        Date date = null;
        if (text.matches("\\d{10,}")) {
            date = new Date(Long.parseLong(text));
        } else {
            for (String pattern : SERVER_FORMATS) {
                date = stringToDate(text, new SimpleDateFormat(pattern, Locale.US));
                if (date != null) {
                    break;
                }
            }
        }
        return date == null ? text : getDateString(date, format);
    }
}
