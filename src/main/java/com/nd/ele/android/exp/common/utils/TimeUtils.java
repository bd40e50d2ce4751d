package com.nd.ele.android.exp.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The exam services' times are ISO 8601 strings ("2026-12-13T09:30:00.000+0800"): these read them
 * (0 or an empty text when a time is missing or unreadable) and show them in the device's zone.
 */
public final class TimeUtils {

    private static final String[] ISO_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
    };

    private TimeUtils() {
    }

    private static Date parseIso(String iso) {
        if (TextUtils.isEmpty(iso)) {
            return null;
        }
        for (String pattern : ISO_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            try {
                return format.parse(iso);
            } catch (ParseException | IllegalArgumentException e) {
                // try the next form
            }
        }
        return null;
    }

    /** The time in ms since the epoch; 0 when there is none. */
    public static long formatLong(String iso) {
        Date date = parseIso(iso);
        return date == null ? 0 : date.getTime();
    }

    /** A time in ms as "yyyy-MM-dd HH:mm:ss". */
    public static String formatLong(long millis) {
        return dateToString(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String format(String iso, String pattern) {
        return dateToString(parseIso(iso), pattern);
    }

    public static String dateToYMDString(String iso) {
        return format(iso, "yyyy-MM-dd");
    }

    public static String dateToYMDhhmmString(String iso) {
        return format(iso, "yyyy-MM-dd HH:mm");
    }

    public static String dateToMDhhmmString(String iso) {
        return format(iso, "MM-dd HH:mm");
    }

    public static String dateToHhmmString(String iso) {
        return format(iso, "HH:mm");
    }

    public static String isoToDateString(String iso) {
        return format(iso, "yyyy-MM-dd HH:mm:ss");
    }

    /** The same instant written in China's time (UTC+8) as ISO 8601; empty when unreadable. */
    public static String getIsoChinaTime(String iso) {
        Date date = parseIso(iso);
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(date);
    }
}
