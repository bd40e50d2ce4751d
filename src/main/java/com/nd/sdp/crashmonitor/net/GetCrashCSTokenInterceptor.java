/*
 * Gives the inherited token interceptor its crash settings. Each call returns the same fixed path
 * segment, crash, and the same fixed parameter string, rename=true.
 */
package com.nd.sdp.crashmonitor.net;

import com.nd.apm.cs0.GetCSTokenInterceptor;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetCrashCSTokenInterceptor extends GetCSTokenInterceptor {
    public GetCrashCSTokenInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String path() {
        return "crash";
    }

    @Override
    public String params() {
        return "rename=true";
    }
}
