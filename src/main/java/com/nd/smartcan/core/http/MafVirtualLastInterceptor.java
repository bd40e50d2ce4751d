/*
 * Ends the interceptor list when network interceptors are off. It returns null without calling
 * proceed, so no request is sent and RealInterceptorChain logs the null result.
 */
package com.nd.smartcan.core.http;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import org.apache.http.HttpResponse;

/**
 * 虚拟最后一个拦截器，该拦截器不执行任何操作
 */
public class MafVirtualLastInterceptor implements IApfInterceptor {
    private static final String TAG = "MafVirtualLastIntercept";

    public MafVirtualLastInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws ResourceException {
        Logger.i(TAG, "intercept: virtual interceptor works!");
        return null;
    }

    /**
     * Returns 1 so safe-mode filtering keeps it.
     */
    @Override
    public int getFlag() {
        return 1;
    }
}
