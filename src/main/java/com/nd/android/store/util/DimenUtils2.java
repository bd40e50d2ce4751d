package com.nd.android.store.util;

import android.content.Context;

/**
 * Dips to pixels.
 */
public final class DimenUtils2 {

    private DimenUtils2() {
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
