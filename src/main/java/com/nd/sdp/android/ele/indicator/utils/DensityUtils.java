package com.nd.sdp.android.ele.indicator.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display's density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
