/*
 * Contract for one platform target: four endpoint URLs and a mock flag.
 */
package com.nd.hy.android.elearning.course.data.config;

public interface CoursePlatform {

    String getBaseUrl();

    String getNoteUrl();

    String getAuxoCourseUrl();

    String getTimerUrl();

    boolean isMock();

}
