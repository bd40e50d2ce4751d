package com.nd.sdp.android.common.timepicker2.config.source;

import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values the wheels offer (years 1901 to 2099 or the configured bounds, months by their configured
 * names, days, hours, minutes, seconds, each by its step; only the enabled hours when the config names
 * them) and the disabled time ranges, in milliseconds.
 */
public class TimeRepository implements TimeDataSource {

    private static final int FIRST_YEAR = 1901;
    private static final int LAST_YEAR = 2099;

    private final TimePickerConfig config;
    private final Map<Long, Long> timeMap = new LinkedHashMap<>();
    /** Hours outside the configured enabled hours are left out of the hour wheel. */
    public boolean removeEnableHour;

    private List<String> allMonths = new ArrayList<>();
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private final List<Integer> hours = new ArrayList<>();

    public TimeRepository(TimePickerConfig config) {
        this.config = config;
        removeEnableHour = config.hourMap != null && !config.hourMap.isEmpty();
    }

    public void setTimeMap(Map<TimeData, TimeData> disableTimeMap) {
        timeMap.clear();
        if (disableTimeMap != null) {
            for (Map.Entry<TimeData, TimeData> range : disableTimeMap.entrySet()) {
                if (range.getKey() != null && range.getValue() != null) {
                    timeMap.put(range.getKey().getMillis(), range.getValue().getMillis());
                }
            }
        }
    }

    @Override
    public Map<Long, Long> getTimeMap() {
        return timeMap;
    }

    /** The twelve month names the month wheel shows. */
    public void setMonthList() {
        allMonths = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            allMonths.add(WheelUtils.monthToOtherLan(i, config.mMonthTextArray));
        }
    }

    @Override
    public List<String> getYearList() {
        years.clear();
        int first = FIRST_YEAR;
        int last = LAST_YEAR;
        if (config.minYearMonth != null && config.maxYearMonth != null) {
            first = config.minYearMonth.year;
            last = config.maxYearMonth.year;
        }
        List<String> list = new ArrayList<>();
        for (int year = first; year <= last; year += Math.max(1, config.yearStep)) {
            years.add(year);
            list.add(String.valueOf(year));
        }
        return list;
    }

    /** Months start to end (both 0: all twelve). */
    @Override
    public List<String> getMonthList(int start, int end) {
        if (allMonths.isEmpty()) {
            setMonthList();
        }
        if (start <= 0) {
            start = 1;
        }
        if (end <= 0 || end > 12) {
            end = 12;
        }
        months.clear();
        List<String> list = new ArrayList<>();
        for (int month = start; month <= end; month += Math.max(1, config.monthStep)) {
            months.add(month);
            list.add(allMonths.get(month - 1));
        }
        return list;
    }

    /** Days start to end (both 0: 1 to 31). */
    @Override
    public List<String> getDayList(int start, int end) {
        if (start <= 0) {
            start = 1;
        }
        if (end <= 0) {
            end = 31;
        }
        days.clear();
        List<String> list = new ArrayList<>();
        for (int day = start; day <= end; day += Math.max(1, config.dayStep)) {
            days.add(day);
            list.add(WheelUtils.getNumToStr(day));
        }
        return list;
    }

    @Override
    public List<String> getHourList() {
        hours.clear();
        List<String> list = new ArrayList<>();
        for (int hour = 0; hour < 24; hour += Math.max(1, config.hourStep)) {
            if (removeEnableHour && !isEnabledHour(hour)) {
                continue;
            }
            hours.add(hour);
            list.add(WheelUtils.getNumToStr(hour));
        }
        return list;
    }

    @Override
    public List<String> getMinuteList() {
        return numbers(60, config.mintueStep);
    }

    @Override
    public List<String> getSecondList() {
        return numbers(60, config.secondStep);
    }

    private static List<String> numbers(int count, int step) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i += Math.max(1, step)) {
            list.add(WheelUtils.getNumToStr(i));
        }
        return list;
    }

    private boolean isEnabledHour(int hour) {
        for (Map.Entry<Integer, Integer> range : config.hourMap.entrySet()) {
            if (hour >= range.getKey() && hour <= range.getValue()) {
                return true;
            }
        }
        return false;
    }

    public boolean haveHour(int hour) {
        if (hours.isEmpty()) {
            getHourList();
        }
        return hours.contains(hour);
    }

    public int indexOfYear(int year) {
        if (years.isEmpty()) {
            getYearList();
        }
        return Math.max(0, years.indexOf(year));
    }

    public int indexOfMonth(int month) {
        return Math.max(0, months.indexOf(month));
    }

    public int indexOfDay(int day) {
        int index = days.indexOf(day);
        // A day past the shorter month's end goes to its last day.
        return index >= 0 ? index : Math.max(0, days.size() - 1);
    }

    public int indexOfHour(int hour) {
        if (hours.isEmpty()) {
            getHourList();
        }
        return Math.max(0, hours.indexOf(hour));
    }

    /** The number of days of the month in that year. */
    public int getRealDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The time itself when it is allowed; inside a disabled range, the first minute after the range;
     * with enabled hours configured and the hour not among them, the next enabled hour.
     */
    public TimeData getRealTime(TimeData timeData) {
        if (timeData == null) {
            return null;
        }
        TimeData result = WheelUtils.copyValue(null, timeData);
        for (int guard = 0; guard <= timeMap.size(); guard++) {
            long millis = result.getMillis();
            Long end = null;
            for (Map.Entry<Long, Long> range : timeMap.entrySet()) {
                if (millis >= range.getKey() && millis <= range.getValue()) {
                    end = range.getValue();
                    break;
                }
            }
            if (end == null) {
                break;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(end);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.MINUTE, 1);
            result = TimeUtil.calendarToTime(calendar);
        }
        if (removeEnableHour && !haveHour(result.hour)) {
            boolean found = false;
            for (int hour : hours) {
                if (hour > result.hour) {
                    result.hour = hour;
                    result.minute = 0;
                    result.second = 0;
                    found = true;
                    break;
                }
            }
            if (!found && !hours.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(result.getMillis());
                // Time-of-day units keep the date: their ends are on the same day (TimeUtil.getLastTimeData).
                if (config.timeUnit != TimeUnit.HOURS_MINS && config.timeUnit != TimeUnit.HOURS_MINS_SECOND
                        && config.timeUnit != TimeUnit.MINS_SECOND) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                calendar.set(Calendar.HOUR_OF_DAY, hours.get(0));
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                result = TimeUtil.calendarToTime(calendar);
            }
        }
        return result;
    }
}
