/*
 * Maps a hot-ranking page type to the period it covers and to the values tied to it: key names for
 * minimum and maximum counts, period start and end times, label strings and a period description.
 * Page types 0, 1, 2 and 3 stand for week, month, quarter and year. Any other value falls through
 * every switch and yields an empty string or 0. Date arithmetic is delegated to CalendarUtil2, and
 * getNextPeriodStart reuses getPeriodEndTime to step from one period to the next.
 */
package com.nd.android.weiboui.utils;

import android.content.Context;

import com.nd.android.weiboui.utils.common.CalendarUtil2;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.helper.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HotRankUtil {

    /**
     * Example: pageType 2 gives "quarter_min_count", while pageType 7 gives "".
     */
    public static String getMinCountKey(int pageType) {
        String minCountKey = "";
        switch (pageType) {
            case 0:
                minCountKey = "week_min_count";
                break;
            case 1:
                minCountKey = "month_min_count";
                break;
            case 2:
                minCountKey = "quarter_min_count";
                break;
            case 3:
                minCountKey = "year_min_count";
                break;
        }

        return minCountKey;
    }

    public static String getMaxCountKey(int pageType) {
        String maxCountKey = "";
        switch (pageType) {
            case 0:
                maxCountKey = "week_max_count";
                break;
            case 1:
                maxCountKey = "month_max_count";
                break;
            case 2:
                maxCountKey = "quarter_max_count";
                break;
            case 3:
                maxCountKey = "year_max_count";
                break;
        }

        return maxCountKey;
    }

    /**
     * The week case works on a Date while the other cases pass epoch milliseconds; the result is
     * epoch milliseconds, or 0 for an unknown type.
     */
    public static long getPeriodStartTime(int pageType, Date curDate) {
        long startTime = 0;
        switch (pageType) {
            case 0:
                Date weekMonday = CalendarUtil2.getWeekStart(curDate);
                startTime = weekMonday.getTime();
                break;
            case 1:
                startTime = CalendarUtil2.getMonthStart(curDate.getTime());
                break;
            case 2:
                startTime = CalendarUtil2.getQuarterStart(curDate.getTime());
                break;
            case 3:
                startTime = CalendarUtil2.getYearStart(curDate.getTime());
                break;
        }
        return startTime;
    }

    /**
     * Same mapping as getPeriodStartTime but for the end of the period containing curDate;
     * getNextPeriodStart relies on this.
     */
    public static long getPeriodEndTime(int pageType, Date curDate) {
        long endTime = 0;
        switch (pageType) {
            case 0:
                Date weekSunday = CalendarUtil2.getWeekEnd(curDate);
                endTime = weekSunday.getTime();
                break;
            case 1:
                endTime = CalendarUtil2.getMonthEnd(curDate.getTime());
                break;
            case 2:
                endTime = CalendarUtil2.getQuarterEnd(curDate.getTime());
                break;
            case 3:
                endTime = CalendarUtil2.getYearEnd(curDate.getTime());
                break;
        }
        return endTime;
    }

    /**
     * Loads the label resource for the type; unknown types give "" without touching the context.
     */
    public static String getBestSignText(Context context, int pageType) {
        String bestSign = "";
        switch (pageType) {
            case 0:
                bestSign = context.getString(R.string.weibo_choose_best_sign_week);
                break;
            case 1:
                bestSign = context.getString(R.string.weibo_choose_best_sign_month);
                break;
            case 2:
                bestSign = context.getString(R.string.weibo_choose_best_sign_quarter);
                break;
            case 3:
                bestSign = context.getString(R.string.weibo_choose_best_sign_year);
                break;

        }
        return bestSign;
    }
    public static String getModifyBestSignText(Context context, int pageType) {
        String modifyBestSign = "";
        switch (pageType) {
            case 0:
                modifyBestSign = context.getString(R.string.weibo_modify_best_sign_week);
                break;
            case 1:
                modifyBestSign = context.getString(R.string.weibo_modify_best_sign_month);
                break;
            case 2:
                modifyBestSign = context.getString(R.string.weibo_modify_best_sign_quarter);
                break;
            case 3:
                modifyBestSign = context.getString(R.string.weibo_modify_best_sign_year);
                break;

        }
        return modifyBestSign;
    }

    /**
     * The week case formats both ends of the week with weekFormat and fills them into one
     * template. The month case formats the given instant with monthFormat. The quarter and year
     * cases pass integers from CalendarUtil2 as format arguments. Unknown types give "".
     */
    public static String getHotPeriodDescribe(Context context, int pageType, long time,
                                              SimpleDateFormat weekFormat, SimpleDateFormat monthFormat) {
        Date date = new Date(time);
        String periodDescribe = "";

        switch (pageType) {
            case 0:
                Date weekMonday = CalendarUtil2.getWeekStart(date);
                Date weekSunday = CalendarUtil2.getWeekEnd(date);
                String startTimeWeek = DateUtil.getDateString(weekMonday, weekFormat);
                String endTimeWeek = DateUtil.getDateString(weekSunday, weekFormat);
                periodDescribe = context.getString(R.string.weibo_hot_week_describe, startTimeWeek, endTimeWeek);
                break;
            case 1:
                String monthStr = DateUtil.getDateString(date, monthFormat);
                periodDescribe = context.getString(R.string.weibo_hot_month_describe, monthStr);
                break;
            case 2:
                int year = CalendarUtil2.getYear(time);
                int quarter = CalendarUtil2.getQuarter(time);
                periodDescribe = context.getString(R.string.weibo_hot_quarter_describe, year, quarter);
                break;
            case 3:
                int yearInt = CalendarUtil2.getYear(time);
                periodDescribe = context.getString(R.string.weibo_hot_year_describe, yearInt);
                break;
        }

        return periodDescribe;
    }

    public static long getLastTime(Context context, int pageType) {
        long lastTime = 0;

        switch (pageType) {
            case 0:
                // The codes handed to getLastPeriodTime do not follow pageType: the year page
                // passes 5, not 4.
                lastTime = CalendarUtil2.getLastPeriodTime(context, 1);
                break;
            case 1:
                lastTime = CalendarUtil2.getLastPeriodTime(context, 2);
                break;
            case 2:
                lastTime = CalendarUtil2.getLastPeriodTime(context, 3);
                break;
            case 3:
                lastTime = CalendarUtil2.getLastPeriodTime(context, 5);
                break;
        }

        return lastTime;
    }

    /**
     * True while now has not passed curEndTime; for the year page it also requires
     * CalendarUtil2.getDayOfYear(now) to be below 7. Example: pageType 3 with curEndTime still
     * ahead and a day of year of 10 gives false, while pageType 0 with the same times gives true.
     */
    public static boolean isWithinPeriod(long curEndTime,int pageType) {
        long now = System.currentTimeMillis();
        return now <= curEndTime
            && ((pageType != 3) || (CalendarUtil2.getDayOfYear(now) < 7));
    }

    /**
     * Despite its name, returns the end time of the following period. It adds one day (86400000
     * ms) to curEndTime so the instant falls inside the next period, then asks getPeriodEndTime
     * for that period's end. Example: a week ending at the last millisecond of Sunday plus one day
     * lands in the next week, whose end is returned. Unknown types give 0.
     */
    public static long getNextPeriodStart(long curEndTime,int pageType){
        //计算下期开始时间
        long nextStartTime = curEndTime + 86400000L;

        //计算下期时间
        Date nextStartDate = new Date(nextStartTime);
        return getPeriodEndTime(pageType, nextStartDate);
    }
}
