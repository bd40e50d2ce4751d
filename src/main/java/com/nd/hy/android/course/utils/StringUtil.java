package com.nd.hy.android.course.utils;

import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Text helpers of the course pages.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** The app's text resource, formatted with the arguments. */
    public static String getAppContextString(int resId, Object... formatArgs) {
        return AppContextUtil.getString(resId, formatArgs);
    }
}
