package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.widget.TextView;

/**
 * Text checks and setting of the search pages.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True when there is no view or no text for it. */
    public static boolean isNullOrEmpty(TextView view, String text) {
        return view == null || isEmpty(text);
    }

    /** Sets the text of the view (nothing when the page is gone). */
    public static void setTextView(Context context, TextView view, CharSequence text) {
        if (context != null && view != null) {
            view.setText(text);
        }
    }
}
