package com.nd.android.weiboui.utils.common;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Period arithmetic of the hot and best-sign lists. Weeks run Monday to Sunday; a period's end is
 * its last millisecond. List/period codes: 0 day, 1 week, 2 month, 3 quarter, 5 year.
 */
public final class CalendarUtil2 {

    private CalendarUtil2() {
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    private static Calendar dayStart(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The time written with the pattern ("yyyy-MM-dd HH:mm" when empty); empty for no time. */
    public static String formatTime(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new java.text.SimpleDateFormat(android.text.TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern,
                java.util.Locale.getDefault()).format(date);
    }

    /** Today's day of the week, Monday 1 to Sunday 7. */
    public static int getDayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static Date getWeekStart(Date date) {
        Calendar c = dayStart(calendar(date.getTime()));
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return c.getTime();
    }

    public static Date getWeekEnd(Date date) {
        Calendar c = calendar(getWeekStart(date).getTime());
        c.add(Calendar.DAY_OF_MONTH, 7);
        return new Date(c.getTimeInMillis() - 1);
    }

    public static long getMonthStart(long time) {
        Calendar c = dayStart(calendar(time));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long getMonthEnd(long time) {
        Calendar c = calendar(getMonthStart(time));
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static long getQuarterStart(long time) {
        Calendar c = dayStart(calendar(time));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c.getTimeInMillis();
    }

    public static long getQuarterEnd(long time) {
        Calendar c = calendar(getQuarterStart(time));
        c.add(Calendar.MONTH, 3);
        return c.getTimeInMillis() - 1;
    }

    public static long getYearStart(long time) {
        Calendar c = dayStart(calendar(time));
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    public static long getYearEnd(long time) {
        Calendar c = calendar(getYearStart(time));
        c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis() - 1;
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /** 1 to 4. */
    public static int getQuarter(long time) {
        return calendar(time).get(Calendar.MONTH) / 3 + 1;
    }

    public static int getDayOfYear(long time) {
        return calendar(time).get(Calendar.DAY_OF_YEAR);
    }

    /** A time in the period before the current one (its last millisecond) for a period code. */
    public static long getLastPeriodTime(Context context, int periodCode) {
        long now = System.currentTimeMillis();
        long start;
        switch (periodCode) {
            case 0:
                start = dayStart(calendar(now)).getTimeInMillis();
                break;
            case 1:
                start = getWeekStart(new Date(now)).getTime();
                break;
            case 2:
                start = getMonthStart(now);
                break;
            case 3:
                start = getQuarterStart(now);
                break;
            case 5:
                start = getYearStart(now);
                break;
            default:
                return now;
        }
        return start - 1;
    }

    /** The list's name for a list code (see HistorySelectAdapter), "" for others. */
    public static String getListTypeName(Context context, int listType) {
        switch (listType) {
            case 0:
                return context.getString(R.string.weibo_day_list);
            case 1:
                return context.getString(R.string.weibo_week_list);
            case 2:
                return context.getString(R.string.weibo_month_list);
            case 3:
                return context.getString(R.string.weibo_quarter_list);
            case 5:
                return context.getString(R.string.weibo_year_list);
            default:
                return "";
        }
    }
}
