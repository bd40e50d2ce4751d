package com.nd.module_cloudalbum.ui.util;

import android.content.Context;

/** Window and dp sizes in pixels for the album pages' layouts. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
