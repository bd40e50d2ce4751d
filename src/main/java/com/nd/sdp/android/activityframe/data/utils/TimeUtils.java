package com.nd.sdp.android.activityframe.data.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the activity-frame and fullscreen video pages show them. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** An ISO 8601 time of the servers ("2024-05-01T08:00:00.000+0800"); now when it cannot be read. */
    public static Date isoToDate(String iso) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(iso);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** The day of a date: yyyy-MM-dd. */
    public static String getDateStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** A trial length in seconds in words: "1h05min", "5min", "30s". */
    public static String getExperienceTime(int seconds) {
        return com.nd.sdp.ele.android.video.engine.tools.TimeUtils.millisToString(seconds * 1000L, true);
    }

    /** A point of a video in seconds as mm:ss (h:mm:ss from an hour on). */
    public static String formatRemainTimeMS(int seconds) {
        return com.nd.sdp.ele.android.video.engine.tools.TimeUtils.millisToString(seconds * 1000L, false);
    }
}
