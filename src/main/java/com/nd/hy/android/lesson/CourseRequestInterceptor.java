/*
 * Adds an authorization header to every outgoing Retrofit request, carrying the synced app key in
 * a GAEA id form.
 */
package com.nd.hy.android.lesson;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.imapp.fix.ImAppFix;

import retrofit.RequestInterceptor;

public class CourseRequestInterceptor implements RequestInterceptor {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    public void intercept(RequestFacade request) {
        String appKey = ElearningConfigs.getSyncAppKey();
        // A null key is replaced, so the header is still sent without the word null in it; a key
        // of abc gives GAEA id="abc".
        if (appKey == null) {
            appKey = "";
        }
        request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + appKey + "\"");
    }
}
