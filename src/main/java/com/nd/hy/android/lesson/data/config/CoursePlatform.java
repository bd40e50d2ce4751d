/*
 * Declares the server addresses and mock flag that each deployment environment must supply.
 */
package com.nd.hy.android.lesson.data.config;

public interface CoursePlatform {

    String getBaseUrl();

    String getServiceUrl();

    String getExameUrl();

    String getProgressUrl();

    String getAttendenceGatewayUrl();
    
    String getOfflineCourseUrl();

    boolean isMock();
}
