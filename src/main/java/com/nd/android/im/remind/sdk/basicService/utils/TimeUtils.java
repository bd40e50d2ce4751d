package com.nd.android.im.remind.sdk.basicService.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The remind server's time strings, display strings of times, and whether a remind has ended.
 */
public final class TimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm";

    private TimeUtils() {
    }

    /**
     * @return the server string of a time in milliseconds
     */
    public static String getTimeString(long pTime) {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(new Date(pTime));
    }

    /**
     * @return the milliseconds of a server time string; 0 when empty or not in the server format
     */
    public static long getTimeByString(String pTime) {
        if (TextUtils.isEmpty(pTime)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(pTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * @return the time as the user reads it, e.g. "2026-12-12 21:30"
     */
    public static String getDisplayTimeString(long pTime) {
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.getDefault()).format(new Date(pTime));
    }

    /**
     * A single remind has ended once its time is past; a cyclic one once its end time (if any,
     * 0 meaning none) is past.
     */
    public static boolean isExpired(boolean pIsCyclic, long pRemindTime, long pEndTime) {
        long now = System.currentTimeMillis();
        if (pIsCyclic) {
            return pEndTime > 0 && pEndTime < now;
        }
        return pRemindTime < now;
    }
}
