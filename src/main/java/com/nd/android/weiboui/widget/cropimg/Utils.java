package com.nd.android.weiboui.widget.cropimg;

import android.content.Context;

/** Sizes for the picture layouts. */
public final class Utils {

    private Utils() {
    }

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
