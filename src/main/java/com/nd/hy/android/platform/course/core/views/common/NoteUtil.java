package com.nd.hy.android.platform.course.core.views.common;

/** The course's notes: where the note service finds a note's business data (biz_url). */
public class NoteUtil {

    private static String sBizUrl = "";

    public static void setBizUrlHost(String host) {
        sBizUrl = host + "/v1/business_courses/biz_data";
    }

    public static String getBizUrl() {
        return sBizUrl;
    }
}
