/*
 * Shared string constants: a single space and the PLATFORM_COURSE_INFO name string.
 */
package com.nd.hy.android.elearning.course.data.constants;

public interface ECourseConstant {

    String SPACE = " ";

    String PLATFORM_COURSE_INFO = "PLATFORM_COURSE_INFO";
}
