package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.content.Context;

/**
 * Sizes of the group statistics' chat cards.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
