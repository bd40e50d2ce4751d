package com.nd.module_im.common.utils;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;

/**
 * Times as the IM screens show them: a message's or conversation's time, the chat's dividers
 * between old periods, the time a transfer still needs, and the server's clock.
 */
public final class TimeUtils {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private TimeUtils() {
    }

    /** The server's current time in milliseconds (the IM connection keeps the offset). */
    public static long getCurServerTime() {
        return _IMManager.instance.getServerTime();
    }

    /** The time the given number of days after the given one. */
    public static long getExpireTimeAfterDaysFromNow(long now, int days) {
        return now + days * DAY;
    }

    /** "yyyy-MM-dd HH:mm" of the given time. */
    public static String getTimeString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * The divider of a chat message older than a week: {0, weeks} up to a month,
     * {1, months} up to a year, {2, years} after that (the kind indexes the chat's
     * "a week / month / year ago" texts); null for a message of the last week or from the future.
     */
    public static int[] getTimeDivider(long time, long now) {
        long days = (now - time) / DAY;
        if (days < 7) {
            return null;
        }
        if (days < 30) {
            return new int[]{0, (int) (days / 7)};
        }
        if (days < 365) {
            return new int[]{1, (int) (days / 30)};
        }
        return new int[]{2, (int) (days / 365)};
    }

    /**
     * The time shown for a message or conversation: "HH:mm" today, "Yesterday" (with the time when
     * detailed) the day before, "MM-dd" this year and "yyyy-MM-dd" before (with the time when
     * detailed).
     */
    public static String getVTLastTime(long time, boolean detail) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(then.getTime());
        if (sameDay(now, then)) {
            return clock;
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        if (sameDay(yesterday, then)) {
            String word = getYesterday();
            return detail ? word + " " + clock : word;
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = detail ? "MM-dd HH:mm" : "MM-dd";
        } else {
            pattern = detail ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
    }

    /**
     * The time a transfer still needs at the given speed (bytes a second), "mm:ss" or "HH:mm:ss"
     * in the "… left" text; "" while the speed is not known.
     */
    public static String getRemainTimeString(Context context, long current, long total, float speed) {
        if (speed <= 0 || total <= current) {
            return "";
        }
        long seconds = (long) Math.ceil((total - current) / speed);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        String time = h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
        return context.getString(R.string.im_chat_remain_time, time);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private static String getYesterday() {
        Context context = com.nd.smartcan.appfactory.AppFactory.instance().getIApfApplication().getApplicationContext();
        return context.getString(R.string.im_chat_yesterday);
    }
}
