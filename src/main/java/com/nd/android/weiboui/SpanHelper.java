package com.nd.android.weiboui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Marks the mentions ("@name") and topics ("#topic#") of a text in the link colour. */
public final class SpanHelper {

    private static final Pattern SPANS = Pattern.compile("@[^\\s@:：,，]+|#[^#\\n]+#");
    private static final int LINK_COLOR = 0xFF3A8EE6;

    private SpanHelper() {
    }

    public static SpannableString resolveSpans(String text, SpannableString spannable) {
        if (text == null || spannable == null) {
            return spannable;
        }
        Matcher m = SPANS.matcher(spannable.toString());
        while (m.find()) {
            spannable.setSpan(new ForegroundColorSpan(LINK_COLOR), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
