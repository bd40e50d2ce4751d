package com.nd.hy.android.enroll;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

/** Signs every enrolment request with the e-learning app key, as the other e-learning services are. */
public class EnrollRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        String appKey = ElearningConfigs.getSyncAppKey();
        request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + (appKey == null ? "" : appKey) + "\"");
    }
}
