/*
 * Builds a component URI for adding a course to a timetable. It places the course text from
 * CalendarUtil.getCourseInfo into the course_message parameter through String.format.
 */
package com.nd.hy.android.course.utils;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CalendarOriginUtil {
    private static final String CMP = "cmp://com.nd.cloudoffice.new-timetable/addCourseTable?course_message=%s";

    public CalendarOriginUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getCmp(CalendarData calendarData) {
        // If getCourseInfo returns null, String.format inserts the text "null".
        return String.format(CMP, CalendarUtil.getCourseInfo(calendarData, true));
    }

    /**
     * Returns "" for null or empty input and otherwise the UTF-8 URL-encoded form, so "a b&c"
     * becomes "a+b%26c". If the charset is reported as unsupported, the raw value is kept.
     */
    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String v = null;
        try {
            v = URLEncoder.encode(value, "utf-8");
        }
        catch (UnsupportedEncodingException e) {
            v = value;
        }
        return v;
    }
}
