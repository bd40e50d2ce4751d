package com.nd.hy.android.platform.course.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Sizes of the screen and window, and dp to pixels. */
public final class DimensUtil {

    private DimensUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The height of the whole screen, in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The width of the app's window, in pixels. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height of the app's window, in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
