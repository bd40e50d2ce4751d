package net.nightwhistler.htmlspanner;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HtmlSpanner's span stack: the spans pushed while a text is built, applied to it
 * at the end (inner tags' spans over outer ones).
 */
public class SpanStack {

    private final List<Object[]> mSpans = new ArrayList<>();

    public void pushSpan(Object span, int start, int end) {
        if (end > start) {
            mSpans.add(new Object[]{span, start, end});
        }
    }

    void applySpans(SpannableStringBuilder builder) {
        for (int i = mSpans.size() - 1; i >= 0; i--) {
            Object[] s = mSpans.get(i);
            builder.setSpan(s[0], (Integer) s[1], Math.min((Integer) s[2], builder.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
