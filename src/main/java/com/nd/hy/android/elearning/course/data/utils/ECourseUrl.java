/*
 * Keeps three overridable service hosts in static fields with built-in defaults. The setters
 * ignore null or empty text, so the default or the last non-empty value stays in place.
 */
package com.nd.hy.android.elearning.course.data.utils;

import android.text.TextUtils;

public class ECourseUrl {

    private static String calendarHost = "https://schedule-web.sdp.example";

    private static String webHost = "https://webfront-course.sdp.example";

    public static void setCalendarHost(String calendarHost){
        if (!TextUtils.isEmpty(calendarHost)) {
            ECourseUrl.calendarHost = calendarHost;
        }
    }

    public static String getCalendarHost(){
        return calendarHost;
    }

    /**
     * CourseCommonUtil.getCourseWebUrl reads this value each time it runs, so a change affects
     * only links built afterwards.
     */
    public static void setWebHost(String webHost){
        if (!TextUtils.isEmpty(webHost)) {
            ECourseUrl.webHost = webHost;
        }

    }

    public static String getWebHost(){
        return webHost;
    }

    private static String webExamHost = "https://elearning-onlineexam-gateway.sdp.example";

    public static void setWebExamHost(String webExamHost){
        if (!TextUtils.isEmpty(webExamHost)) {
            ECourseUrl.webExamHost = webExamHost;
        }
    }

    public static String getWebExamHost(){
        return webExamHost;
    }
}
