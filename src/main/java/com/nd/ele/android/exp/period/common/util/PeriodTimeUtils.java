/*
 * Builds readable schedule text for a periodic exam from its PeriodConfig. getExamTimePeriod
 * switches on the config type. For monthly recurrence it derives the days of the month the exam
 * window can cover and compares them with the configured days, choosing between an every-day label
 * and a list of days. For weekly recurrence it sorts the weekdays Monday-first and matches them
 * against preset lists. For custom periods it lists each date range on its own line. Monthly and
 * weekly text end with each time frame's hh:mm range.
 */
package com.nd.ele.android.exp.period.common.util;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.period.PeriodConfig;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PeriodTimeUtils {

    /**
     * 单周循环每周几
     */
    public static final List<Integer> weekdayList = Arrays.asList(2, 3, 4, 5, 6);
    /**
     * Day numbers follow java.util.Calendar, where SUNDAY is 1 and SATURDAY is 7. These lists are
     * ordered to match the Monday-first sort in getExamTimePeriod, because List.equals compares
     * element order. That is why Saturday precedes Sunday here.
     */
    public static final List<Integer> weekendList = Arrays.asList(7, 1);
    public static final List<Integer> everydayList = Arrays.asList(2, 3, 4, 5, 6, 7, 1);

    public PeriodTimeUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Maps a Calendar day-of-week constant to its localized name. Any value outside
     * SUNDAY..SATURDAY returns the empty string, which then shows up as an empty item in the
     * weekly list.
     */
    public static String getWeekString(Context context, int week) {
        String weekStr = "";
        switch (week) {
            case Calendar.MONDAY:
                weekStr = context.getString(R.string.ele_exp_ped_monday);
                break;
            case Calendar.TUESDAY:
                weekStr = context.getString(R.string.ele_exp_ped_tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekStr = context.getString(R.string.ele_exp_ped_wednesday);
                break;
            case Calendar.THURSDAY:
                weekStr = context.getString(R.string.ele_exp_ped_thursday);
                break;
            case Calendar.FRIDAY:
                weekStr = context.getString(R.string.ele_exp_ped_friday);
                break;
            case Calendar.SATURDAY:
                weekStr = context.getString(R.string.ele_exp_ped_saturday);
                break;
            case Calendar.SUNDAY:
                weekStr = context.getString(R.string.ele_exp_ped_sunday);
                break;
            default:
                break;
        }
        return weekStr;
    }

    /**
     * 拼接考试单元时间的时间段显示
     */
    public static String getExamTimePeriod(Context context, PeriodicExam periodicExam) {
        // Empty text is returned for a missing context, exam or config. It is also returned
        // whenever a branch finds no usable data and breaks out of the switch; type 0 and unknown
        // types do the same.
        if (context == null || periodicExam == null) {
            return "";
        }
        PeriodConfig periodConfig = periodicExam.getPeriodConfig();
        if (periodConfig == null) {
            return "";
        }
        StringBuilder description = new StringBuilder();
        switch (periodConfig.getType()) {
            case 0:
                break;
            // 按月循环
            case 2:
                // The entries are handled as days of the month: they are compared with day numbers
                // 1..31 and printed before the day suffix. Collections.sort later reorders this
                // list in place.
                List<Integer> months = periodConfig.getMonth();
                if (months == null || months.isEmpty()) {
                    break;
                }

                // Each date is formatted as year-month-day text and split on '-' into at most
                // three parts. A part that fails to parse ends in the empty result.
                String[] startString = TimeUtils.dateToYMDString(periodicExam.getStartTime()).split("-", 3);
                String[] endString = TimeUtils.dateToYMDString(periodicExam.getEndTime()).split("-", 3);
                int startYear;
                int startMonth;
                int startDay;
                int endYear;
                int endMonth;
                int endDay;
                try {
                    startYear = Integer.parseInt(startString[0]);
                    startMonth = Integer.parseInt(startString[1]);
                    startDay = Integer.parseInt(startString[2]);
                    endYear = Integer.parseInt(endString[0]);
                    endMonth = Integer.parseInt(endString[1]);
                    endDay = Integer.parseInt(endString[2]);
                } catch (NumberFormatException e) {
                    break;
                }

                // Month lengths come from the start year. They are read only in the adjacent-month
                // case, at index startMonth - 1.
                int[] currentYearPerMonthDay = isLeapYear(startYear) ? monthLeapYear : monthNormal;
                List<Integer> daysExpect = new ArrayList<>();

                //计算考期包括的天数，保存待选日期到daysExpect
                if (endYear > startYear) {
                    // Across a year boundary, only a December-to-January window shorter than a
                    // month gives a partial set. For example, Dec 28 to Jan 3 gives 28..31 then
                    // 1..3. Any other cross-year span expects all of 1..31.
                    if (endMonth <= 1 && startMonth >= 12 && endDay < startDay) {
                        for (int day = startDay; day <= 31; day++) {
                            daysExpect.add(day);
                        }
                        for (int day = 1; day <= endDay; day++) {
                            daysExpect.add(day);
                        }
                    } else {
                        for (int day = 1; day <= 31; day++) {
                            daysExpect.add(day);
                        }
                    }
                } else {   //同一年
                    // Same month: just startDay..endDay, for example 10..15.
                    if (startMonth == endMonth) {
                        for (int day = startDay; day <= endDay; day++) {
                            daysExpect.add(day);
                        }
                    } else {
                        // Two or more months apart within one year, the code expects all of 1..31.
                        if (endMonth - startMonth >= 2) {
                            for (int day = 1; day <= 31; day++) {
                                daysExpect.add(day);
                            }
                        } else {
                            //隔月
                            if (endDay >= startDay) {
                                // Adjacent months with endDay >= startDay: expect every day up to
                                // the larger of the start month's length and endDay. For example,
                                // Apr 5 to May 20 in a normal year gives 1..30.
                                int maxDay = currentYearPerMonthDay[startMonth - 1] > endDay ?
                                        currentYearPerMonthDay[startMonth - 1] :
                                        endDay;
                                for (int day = 1; day <= maxDay; day++) {
                                    daysExpect.add(day);
                                }
                            } else {
                                // Adjacent months with endDay < startDay: run from startDay to the
                                // end of the start month, then 1..endDay. For example, Feb 25 to
                                // Mar 3 in a leap year gives 25..29 then 1..3, which is sorted
                                // below.
                                for (int day = startDay; day <= currentYearPerMonthDay[startMonth - 1]; day++) {
                                    daysExpect.add(day);
                                }
                                for (int day = 1; day <= endDay; day++) {
                                    daysExpect.add(day);
                                }
                            }
                        }
                    }
                }

                //排序待选日期和考试日期
                Collections.sort(daysExpect, new Comparator<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        return lhs - rhs;
                    }
                });

                // Both lists are sorted ascending so that List.equals, which compares element by
                // element in order, matches whenever the configured days equal the expected days,
                // whatever order they were entered in.
                Collections.sort(months, new Comparator<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        return lhs - rhs;
                    }
                });

                // Example: a Mar 1 to Mar 5 window with days [3,1,2,5,4] sorts to [1..5], equals
                // daysExpect and gets the every-day label. Days [1,3] instead give the every_month
                // text followed by "1,3" and the day suffix.
                if (months.equals(daysExpect)) {
                    description.append(context.getString(R.string.ele_exp_ped_everyday));
                } else {
                    description.append(context.getString(R.string.ele_exp_ped_every_month));
                    for (Integer monthInt : months) {
                        description.append(monthInt).append(",");
                    }
                    // Replaces the loop's trailing comma with the day suffix. months is non-empty
                    // here, so there is always a comma to replace.
                    description.replace(description.length() - 1,
                            description.length(),
                            context.getString(R.string.ele_exp_ped_day));
                }
                // Each time frame appends a formatted hh:mm range plus a comma, and the last comma
                // is then removed. Without time frames the text ends at the day part.
                if (periodConfig.getTimeFrames() != null && periodConfig.getTimeFrames().size() > 0) {
                    for (PeriodConfig.TimeFramesItem timeFramesItem : periodConfig.getTimeFrames()) {
                        description.append(context.getString(R.string.ele_exp_ped_time_to_time,
                                TimeUtils.dateToHhmmString(timeFramesItem.getStartTime()),
                                TimeUtils.dateToHhmmString(timeFramesItem.getEndTime()))).append(",");
                    }
                    description.replace(description.length() - 1,
                            description.length(),
                            "");
                }

                return description.toString();

            // 按周循环
            case 1:
                List<Integer> weeks = periodConfig.getWeek();
                if (weeks == null || weeks.isEmpty()) {
                    break;
                }
                // Orders the days Monday-first with Sunday (Calendar value 1) last, so the list
                // can be compared with the preset lists. The sort reorders the config's list in
                // place.
                Collections.sort(weeks, new Comparator<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        if (lhs == Calendar.SUNDAY) {
                            return 1;
                        } else if (rhs == Calendar.SUNDAY) {
                            return -1;
                        } else {
                            return lhs - rhs;
                        }
                    }
                });
                // Example: [1,2,3,4,5,6,7] sorts to [2,3,4,5,6,7,1] and equals everydayList. [1,7]
                // sorts to [7,1] and equals weekendList. [2,4] falls through to the every text
                // followed by the two day names.
                if (weeks.equals(everydayList)) {
                    description.append(context.getString(R.string.ele_exp_ped_everyday));
                } else if (weeks.equals(weekdayList)) {
                    description.append(context.getString(R.string.ele_exp_ped_weekday));
                } else if (weeks.equals(weekendList)) {
                    description.append(context.getString(R.string.ele_exp_ped_weekend));
                } else {
                    description.append(context.getString(R.string.ele_exp_ped_every));
                    for (Integer weekInt : weeks) {
                        description.append(getWeekString(context, weekInt))
                                .append(",");
                    }
                    // The trailing comma becomes a space that separates the day names from the
                    // time frames appended next.
                    description.replace(description.length() - 1,
                            description.length(),
                            " ");
                }
                if (periodConfig.getTimeFrames() != null && periodConfig.getTimeFrames().size() > 0) {
                    for (PeriodConfig.TimeFramesItem timeFramesItem : periodConfig.getTimeFrames()) {
                        description.append(context.getString(R.string.ele_exp_ped_time_to_time,
                                TimeUtils.dateToHhmmString(timeFramesItem.getStartTime()),
                                TimeUtils.dateToHhmmString(timeFramesItem.getEndTime()))).append(",");
                    }
                    description.replace(description.length() - 1,
                            description.length(),
                            "");
                }
                return description.toString();
            // 自定义时间段
            case 3:
                // Custom type: one line for each time frame, with full date-time start and end.
                // Time frames are required here, unlike the recurring types.
                List<PeriodConfig.TimeFramesItem> timeFrames = periodConfig.getTimeFrames();
                if (timeFrames == null || timeFrames.size() <= 0) {
                    break;
                }

                for (PeriodConfig.TimeFramesItem timeFramesItem : timeFrames) {
                    description.append(context.getString(R.string.ele_exp_ped_date_to_date,
                            TimeUtils.dateToYMDhhmmString(timeFramesItem.getStartTime()),
                            TimeUtils.dateToYMDhhmmString(timeFramesItem.getEndTime())))
                            .append("\n");
                }
                // Drops the final newline. timeFrames is non-empty here, so at least one newline
                // was appended.
                description.deleteCharAt(description.length() - 1);
                return description.toString();
            default:
                break;
        }
        return "";
    }

    /**
     * 判断是否闰年
     */
    private static boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 4 is leap unless it is divisible by 100, and years
        // divisible by 400 are leap again. && binds tighter than ||, giving exactly that grouping.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Days per month, with index 0 for January. getExamTimePeriod picks this table or the leap one
     * by the start year and reads entry startMonth - 1.
     */
    public static final int[] monthNormal = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    public static final int[] monthLeapYear = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

}
