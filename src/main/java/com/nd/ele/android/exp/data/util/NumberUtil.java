/*
 * Converts a value that is either a String or a Number to a double, long or int. Anything else,
 * null included, throws NumberFormatException.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数值相关帮助类.
 */
public class NumberUtil {

    public NumberUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static double toDouble(Object value) throws NumberFormatException {
        if (value instanceof String) {
            // Strings are parsed, so "2.5" gives 2.5, and a non-numeric string throws
            // NumberFormatException from Double.valueOf.
            return Double.valueOf((String) value);
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // null fails both instanceof checks and ends up here, as does a value such as a Boolean.
        throw new NumberFormatException();
    }


    public static long toLong(Object value) throws NumberFormatException {
        if (value instanceof String) {
            // Parsing is strict: the string "2.5" throws here, while the Number 2.5 below
            // truncates to 2.
            return Long.valueOf((String) value);
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        throw new NumberFormatException();
    }

    public static int toInt(Object value) throws NumberFormatException {
        if (value instanceof String) {
            return Integer.valueOf((String) value);
        }
        if (value instanceof Number) {
            // intValue narrows without checking, so a Long of 3000000000 becomes -1294967296
            // instead of failing.
            return ((Number) value).intValue();
        }
        throw new NumberFormatException();
    }
}
