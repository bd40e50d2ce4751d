package com.nd.hy.ele.android.search.request.config;

/**
 * The host of the search service in one environment.
 */
public interface BaseUrlPlatform {

    String getBaseUrl();

    boolean isMock();
}
