package com.nd.sdp.android.common.timepicker2.utils;

import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;

import java.util.Locale;
import java.util.Map;

/** Helpers of the wheels: number text, month names, disabled time ranges, layout direction. */
public class WheelUtils {

    /** Two digits for numbers below ten ("5" to "05"). */
    public static String getNumToStr(int num) {
        return num < 10 && num >= 0 ? "0" + num : String.valueOf(num);
    }

    public static boolean isDigit(String s) {
        return s != null && s.length() > 0 && s.matches("\\d+");
    }

    /** The digits of a text, in order ("05月" to "05"). */
    public static String getNumbers(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** A wheel item's value as plain digits (labels such as a month's name left out). */
    public static String coverToStr(Object o) {
        String s = o == null ? "" : o.toString().trim();
        return isDigit(s) ? s : getNumbers(s);
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** Copies the time into target (a new one when target is null) and returns it. */
    public static TimeData copyValue(TimeData target, TimeData source) {
        if (target == null) {
            target = new TimeData();
        }
        if (source != null) {
            target.year = source.year;
            target.month = source.month;
            target.day = source.day;
            target.hour = source.hour;
            target.minute = source.minute;
            target.second = source.second;
        }
        return target;
    }

    /** Whether the time lies in one of the disabled ranges (start to end, both included). */
    public static boolean isEnablePosition(Map<Long, Long> timeMap, long millis) {
        if (timeMap == null) {
            return false;
        }
        for (Map.Entry<Long, Long> range : timeMap.entrySet()) {
            if (millis >= range.getKey() && millis <= range.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Which way a wheel leaves a disabled range: towards the nearer edge of the range that holds the
     * time (up, to earlier values, when its start is nearer); outside every range the direction stays.
     */
    public static boolean isScrollUp(Map<Long, Long> timeMap, TimeData timeData, TimePickerConfig config,
                                     boolean scrollUp, WheelType wheelType) {
        long millis = timeData.getMillis();
        for (Map.Entry<Long, Long> range : timeMap.entrySet()) {
            if (millis >= range.getKey() && millis <= range.getValue()) {
                return millis - range.getKey() <= range.getValue() - millis;
            }
        }
        return scrollUp;
    }

    /** A month number as the configured month text ("3" to its third name). */
    public static String monthToOtherLan(int month, String[] monthTextArray) {
        if (monthTextArray != null && month >= 1 && month <= monthTextArray.length) {
            return monthTextArray[month - 1];
        }
        return getNumToStr(month);
    }

    /** A month's configured text back to its Chinese form ("01月" ...), which holds its number. */
    public static String otherToChina(String month, String[] chinaMonthArray, String[] monthTextArray) {
        if (month == null || chinaMonthArray == null || monthTextArray == null) {
            return month;
        }
        for (int i = 0; i < monthTextArray.length && i < chinaMonthArray.length; i++) {
            if (monthTextArray[i].equals(month)) {
                return chinaMonthArray[i];
            }
        }
        return month;
    }
}
