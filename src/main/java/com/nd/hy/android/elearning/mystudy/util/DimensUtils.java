package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

/**
 * Dip to pixel conversion of the card templates.
 */
public final class DimensUtils {

    private DimensUtils() {
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
