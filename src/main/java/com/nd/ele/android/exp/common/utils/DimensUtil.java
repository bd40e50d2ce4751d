package com.nd.ele.android.exp.common.utils;

import android.content.Context;

/**
 * dp to pixels at the screen's density.
 */
public final class DimensUtil {

    private DimensUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
