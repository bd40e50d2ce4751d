package com.nd.hy.android.elearning.mystudy.request.config;

/**
 * The hosts of the my-study services in one deployment environment.
 */
public interface BaseUrlPlatform {

    /** The my-study gateway. */
    String getBaseUrl();

    /** The my-study service. */
    String getBaseServiceUrl();

    boolean isMock();

    /** The enrolment service. */
    String getBaseEnrollUrl();

    /** The study task service. */
    String getBaseTaskUrl();
}
