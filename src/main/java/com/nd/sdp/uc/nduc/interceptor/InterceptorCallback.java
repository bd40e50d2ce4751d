/*
 * Lets an interceptor either pass the param on to the next step or stop the chain with an error.
 */
package com.nd.sdp.uc.nduc.interceptor;

/**
 * 拦截器回调
 */

public interface InterceptorCallback {

    /**
     * @param param 先前进行传递的数据
     */
    void onContinue(InterceptorParam param);

    void onInterrupt(Throwable e);
}
