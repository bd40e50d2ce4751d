package com.nd.hy.android.enroll.utils;

/** Text helpers of the enrolment pages. */
public final class EnrollStringUtil {

    private EnrollStringUtil() {
    }

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
