/*
 * A ClientResource for the given URI that differs only in returning false from
 * isUseNetworkInterceptor, so any code that checks that flag treats network interceptors as
 * switched off.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 不使用网络拦截器的 ClientResource
 */
public class ClientResourceSimulate extends ClientResource {

    /**
     * 构造方法
     *
     * @param uri 网络请求URI
     */
    public ClientResourceSimulate(String uri) {
        super(uri);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 不使用网络拦截器
     */
    @Override
    public boolean isUseNetworkInterceptor() {
        return false;
    }
}
