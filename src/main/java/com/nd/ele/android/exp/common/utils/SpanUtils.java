package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text spans of the exam pages.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** The prefix as it is followed by the text in the colour. */
    public static SpannableString getColorSpan(Context context, String prefix, String text, @ColorRes int colorRes) {
        String all = (prefix == null ? "" : prefix) + (text == null ? "" : text);
        SpannableString span = new SpannableString(all);
        int start = prefix == null ? 0 : prefix.length();
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, all.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
