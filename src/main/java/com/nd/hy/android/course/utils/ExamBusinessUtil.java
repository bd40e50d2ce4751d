/*
 * Turns a remaining exam time in seconds into a localized string, choosing a resource template by
 * which of days, hours, minutes and seconds are nonzero.
 */
package com.nd.hy.android.course.utils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class ExamBusinessUtil {

    public ExamBusinessUtil() {
    }

    /**
     * 时间格式化
     *
     * @param remainTime 考试剩余时间
     * @return 格式化后时间
     */
    public static String formatRemainTime(long remainTime) {

        String formatTime;
        // Negative input yields an empty string.
        if (remainTime < 0) {
            formatTime = "";
        } else {

            // Splits the seconds into parts: 90061 gives 1 day, 1 hour, 1 minute and 1 second.
            int second = (int) (remainTime % 60);            //秒
            int minute = (int) (remainTime / 60 % 60);       //分钟
            int hour = (int) (remainTime / 60 / 60 % 24);    //小时
            int day = (int) (remainTime / 86400);            //天

            // Nonzero seconds: with days, all four parts print. Without days, the largest nonzero
            // unit picks the template, so 3601 prints hours, minutes (0) and seconds.
            if (day > 0 && second > 0) {
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_day_hour_minute_second), day, hour,
                        minute, second);
            } else if (day == 0 && hour > 0 && second > 0) {
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_hour_minute_second), hour, minute,
                        second);
            } else if (day == 0 && hour == 0 && minute > 0 && second > 0) {
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_minute_second), minute, second);
            } else if (day == 0 && hour == 0 && minute == 0 && second > 0) {
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_second), second);

            } else if (day > 0 && minute > 0 && second == 0) {
                // Zero seconds but nonzero minutes: with days, day, hour and minute print. Without
                // days, hour and minute print, or the minute alone.
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_day_hour_minute), day, hour, minute);
            } else if (day == 0 && hour > 0 && minute > 0 && second == 0) {
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_hour_minute), hour, minute);
            } else if (day == 0 && hour == 0 && minute > 0 && second == 0) {
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_minute), minute);

            } else if (day > 0 && minute == 0 && second == 0) {
                // Days with zero minutes and seconds print day and hour, so 86400 prints 1 day and
                // 0 hours.
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_day_hour), day, hour);
            } else {
                // All remaining cases are whole hours under a day, so 3600 prints 1 hour and 0
                // prints 0 hours.
                formatTime = String.format(AppContextUtil.getString(R.string.course_cs_remain_time_hour), hour);
            }
        }
        return formatTime;
    }


}
