package com.nd.hy.android.lesson.core.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The lesson services' times are ISO 8601 strings ("2026-12-13T09:30:00.000+0800"): these read them
 * (null, 0 or an empty text when a time is missing or unreadable) and show them.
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

    public static Date isoToDate(String iso) {
        if (TextUtils.isEmpty(iso)) {
            return null;
        }
        for (String pattern : ISO_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(iso);
            } catch (ParseException | IllegalArgumentException e) {
                // try the next form
            }
        }
        return null;
    }

    /** The time in ms since the epoch; 0 when there is none. */
    public static long formatLong(String iso) {
        Date date = isoToDate(iso);
        return date == null ? 0 : date.getTime();
    }

    /** A date as "yyyy-MM-dd HH:mm" in the device's zone; empty for none. */
    public static String getDateStr(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** An ISO time as "yyyy-MM-dd HH:mm" in China's time (GMT+8), as the screenings show it. */
    public static String getIsoChinaTime(String iso) {
        Date date = isoToDate(iso);
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(date);
    }
}
