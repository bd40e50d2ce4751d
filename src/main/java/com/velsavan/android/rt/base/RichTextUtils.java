package com.velsavan.android.rt.base;

import android.content.Context;

/**
 * Sizes of the rich text.
 */
public final class RichTextUtils {

    private RichTextUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
