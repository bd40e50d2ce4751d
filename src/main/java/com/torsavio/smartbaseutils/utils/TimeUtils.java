package com.torsavio.smartbaseutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting and parsing.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Milliseconds to text in the pattern. */
    public static String millasToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The milliseconds of the text in the pattern. */
    public static long getMillis(String text, String pattern) throws ParseException {
        if (text == null || pattern == null) {
            throw new ParseException("no date", 0);
        }
        return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
    }

    /** @return the date, null without a text or pattern; a text that does not fit the pattern throws */
    public static Date stringToDate(String text, String pattern) throws ParseException {
        if (text == null || pattern == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String second2String(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
