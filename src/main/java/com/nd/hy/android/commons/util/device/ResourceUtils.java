package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion of the e-learning components.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** Density-independent pixels to pixels. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
