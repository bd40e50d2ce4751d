package com.torsavio.smartbaseutils.utils;

import android.content.Context;

/**
 * Density-independent pixel conversion.
 */
public final class DeviceDensity {

    private DeviceDensity() {
    }

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
