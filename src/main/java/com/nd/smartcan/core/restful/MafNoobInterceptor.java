/*
 * A MafInterceptor that supplies no options and ignores trace info, so requests get only the
 * headers ClientResource generates on its own; one shared instance is created lazily.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public final class MafNoobInterceptor extends MafInterceptor {
    private MafNoobInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void handTrace(TraceInfo traceInfo) {}

    @Override
    public Map<String, Object> provideOptions(String originUrl) {
        return null;
    }

    /**
     * volatile so the double-checked locking in defaultInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static MafNoobInterceptor sInstance = null;

    public static MafNoobInterceptor defaultInstance() {
        if (sInstance == null) {
            synchronized (MafNoobInterceptor.class) {
                if (sInstance == null) {
                    sInstance = new MafNoobInterceptor();
                }
            }
        }
        return sInstance;
    }
}
