/*
 * Maps date/time pattern strings to enum constants and splits a combined pattern into its date and
 * time halves. getFormat looks a constant up by its exact pattern string. getDatePair and
 * getTimePair compare the constant through equal to decide which half, if any, applies.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum TIME_FORMAT {
    /**
     * 年月日
     */
    YEAR_MONTH_DAY ("yyyy-MM-dd"),

    /**
     * 时分
     */
    HOURS_MINS("HH:mm"),

    /**
     * 时分秒
     */
    HOURS_MINS_SECOND("HH:mm:ss"),

    /**
     * 年月日 时分
     */
    YEAR_MONTH_DAY_HOUR_MIN("yyyy-MM-dd HH:mm"),

    /**
     * 年月日 时分秒
     */
    YEAR_MONTH_DAY_HOUR_MIN_SECOND("yyyy-MM-dd HH:mm:ss");

    private String mFormatFromJs;

    public static TIME_FORMAT getFormat(String format) {
        if (format == null) {
            return null;

        }
        for (TIME_FORMAT foo : TIME_FORMAT.values()) {
            if (foo.toString().equals(format)) {
                return foo;
            }
        }

        return null;
    }

    private TIME_FORMAT(String format) {
        mFormatFromJs = format;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String toString() {
        return mFormatFromJs;
    }

    /**
     * Compares by pattern string rather than identity; a null argument throws NullPointerException
     * when its toString is called.
     */
    public boolean equal(TIME_FORMAT format) {
        return mFormatFromJs.equals(format.toString());
    }

    /**
     * The date-only pattern returns itself and time-only patterns return null. A combined pattern
     * returns the text before its single space, so "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd".
     */
    public String getDatePair() {
        if (equal(YEAR_MONTH_DAY)) {
            return toString();
        } else if (equal(HOURS_MINS)) {
            return null;
        } else if (equal(HOURS_MINS_SECOND)) {
            return null;
        } else if (equal(YEAR_MONTH_DAY_HOUR_MIN)) {
            return mFormatFromJs.split(" ")[0];
        } else if (equal(YEAR_MONTH_DAY_HOUR_MIN_SECOND)) {
            return mFormatFromJs.split(" ")[0];
        }

        return null;
    }

    /**
     * Mirror of getDatePair that takes index 1 of the space split, so "yyyy-MM-dd HH:mm:ss" gives
     * "HH:mm:ss". The date-only pattern gives null.
     */
    public String getTimePair() {
        if (equal(YEAR_MONTH_DAY)) {
            return null;
        } else if (equal(HOURS_MINS)) {
            return toString();
        } else if (equal(HOURS_MINS_SECOND)) {
            return toString();
        } else if (equal(YEAR_MONTH_DAY_HOUR_MIN)) {
            return mFormatFromJs.split(" ")[1];
        } else if (equal(YEAR_MONTH_DAY_HOUR_MIN_SECOND)) {
            return mFormatFromJs.split(" ")[1];
        }

        return null;
    }
}
