package com.nd.sdp.android.ndvote.util;

import android.content.Context;

/**
 * Sizes of the vote pages' views.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
