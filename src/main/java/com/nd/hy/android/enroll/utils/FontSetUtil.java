package com.nd.hy.android.enroll.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.nd.app.factory.goodquestion.R;

/**
 * Whether a theme carries the user's font size overlay (the FontSize sizes), so pages can use
 * their resizable layouts.
 */
public final class FontSetUtil {

    private FontSetUtil() {
    }

    public static boolean isEnable(Resources.Theme theme) {
        TypedArray array = theme.obtainStyledAttributes(R.styleable.FontSize);
        try {
            return array.hasValue(R.styleable.FontSize_sdp_font_size_1);
        } finally {
            array.recycle();
        }
    }
}
