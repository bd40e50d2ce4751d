package utils;

import android.content.Context;

/**
 * Density-independent pixel conversion.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
