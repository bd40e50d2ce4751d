package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

/**
 * Screen dimensions for the train certification pages.
 */
public final class DimensUtils {

    private DimensUtils() {
    }

    /** The height of the screen (the app window) in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
