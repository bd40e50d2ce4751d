package com.torsavio.smartbaseutils.utils;

import android.content.Context;

/**
 * Screen sizes and unit conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dip) {
        return DeviceDensity.dip2px(context, dip);
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
