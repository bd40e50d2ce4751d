package com.nd.module_im.common.utils;

import android.content.Context;

/**
 * Screen size helpers of the IM module.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * @return dp in pixels, rounded
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
