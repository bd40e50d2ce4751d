/*
 * Compares doubles with a tolerance of 1e-6 by default, so values that differ only by rounding
 * count as equal.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * double相关工具类
 */
public class DoubleUtils {

    private static final double DEFAULT_DELTA = 1.0E-6D;

    public DoubleUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean considerEqual(double v1, double v2) {
        return considerEqual(v1, v2, DEFAULT_DELTA);
    }

    public static boolean considerEqual(double v1, double v2, double delta) {
        // Double.compare covers equal infinities and NaN paired with NaN. In those cases the
        // subtraction gives NaN, so the delta test alone would fail.
        return Double.compare(v1, v2) == 0 || considerZero(v1 - v2, delta);
    }

    public static boolean considerZero(double value) {
        return considerZero(value, DEFAULT_DELTA);
    }

    public static boolean considerZero(double value, double delta) {
        return Math.abs(value) <= delta;
    }

    public static int compare(double v1, double v2) {
        // Returns 1 only when v1 exceeds v2 by more than the delta. For example,
        // compare(1.0000005, 1.0) is 0 because the gap of 5e-7 is within the delta, and
        // compare(1.0, 2.0) is -1.
        return v1 - v2 > DEFAULT_DELTA ? 1 : (considerEqual(v1, v2) ? 0 : -1);
    }
}
