package com.nd.sdp.im.common.utils.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversion between the IM servers' time strings ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") and milliseconds.
 */
public final class TimeUtils {

    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private TimeUtils() {
    }

    /** The server string for a time in milliseconds. */
    public static String getTimeString(long time) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(time));
    }

    /** Milliseconds of a server time string; 0 when it is empty or not in the server format. */
    public static long getTimeByString(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
