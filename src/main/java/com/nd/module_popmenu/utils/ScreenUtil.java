package com.nd.module_popmenu.utils;

import android.content.Context;

/**
 * Screen measures of the pop menu module.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
