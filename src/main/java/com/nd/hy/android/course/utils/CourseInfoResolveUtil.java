/*
 * Reports whether a non-null CourseInfo allows learning: status 20 always does, status 0 only with
 * regist type 1, because case 0 otherwise falls through to default, and every other status never
 * does.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;

public class CourseInfoResolveUtil {
    public CourseInfoResolveUtil() {
    }

    public static boolean isCanLearn(CourseInfo courseInfo) {
        boolean result = true;
        int statusCode = courseInfo.getStatusCode();
        switch (statusCode) {
            case 20:
                break;
            case 0:
                int registType = courseInfo.getCourseRegistType();
                if (registType == 1) {
                    break;
                }
            default:
                result = false;
                break;
        }

        return result;
    }

}
