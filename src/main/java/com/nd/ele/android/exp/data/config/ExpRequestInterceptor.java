/*
 * Adds an X-Gaea-Authorization header of the form GAEA id="<app key>" to each request it
 * intercepts, reading the app key from ElearningConfigs when each request is made.
 */
package com.nd.ele.android.exp.data.config;

import com.nd.hy.android.frame.ElearningConfigs;

import retrofit.RequestInterceptor;

/**
 * exam course 模块网络请求前
 */
public class ExpRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade facade) {

        String gaeaAuthorization = "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"";

        facade.addHeader("X-Gaea-Authorization", gaeaAuthorization);
    }
}
