/*
 * Builds the two links that open a course: an in-app component URI and a web page address.
 */
package com.nd.hy.android.elearning.course.data.utils;

import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;

public class CourseCommonUtil {

    public CourseCommonUtil() {

    }

    /**
     * courseId is appended verbatim with no encoding; for example, "42" ends the URI with
     * courseId=42.
     */
    public static String getCourseCmpUrl(String courseId) {
        //App CMP跳转 id
        StringBuilder sb = new StringBuilder();
        sb.append("cmp://com.nd.sdp.component.elearning-course/ecourse?");
        sb.append("courseId=");
        sb.append(courseId);

        return sb.toString();
    }

    public static String getCourseWebUrl(String courseId) {
        //课程网页地址
        StringBuilder sb = new StringBuilder();
        // The host is read from ECourseUrl on each call, so a host set there earlier changes every
        // link built afterwards. The app id and language are also read at call time.
        sb.append(ECourseUrl.getWebHost());
        sb.append("/course/");
        sb.append(courseId);
        sb.append("?sdp-app-id=");
        sb.append(SdpUtil.getAppId());
        sb.append("&lang=");
        sb.append(LanguageUtil.getAppLang());

        return sb.toString();
    }
}
