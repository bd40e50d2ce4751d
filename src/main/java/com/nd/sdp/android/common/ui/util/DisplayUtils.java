package com.nd.sdp.android.common.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversions for the common widgets.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * @return the pixels of {@code dp} density-independent pixels, rounded
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
