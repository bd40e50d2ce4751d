/*
 * A MafInterceptor base that leaves only handTrace abstract. By default it supplies no options,
 * returning null from provideOptions whatever the URL, so a subclass need only implement trace
 * handling.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 简易的拦截器
 *
 */
public abstract class MafEasyInterceptor extends MafInterceptor {
    public MafEasyInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public abstract void handTrace(MafInterceptor.TraceInfo info);

    @Override
    public Map<String, Object> provideOptions(String url){
        return null;
    }
}
