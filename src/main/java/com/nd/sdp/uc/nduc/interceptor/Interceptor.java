package com.nd.sdp.uc.nduc.interceptor;

/**
 * 拦截器接口
 */
public interface Interceptor {

    /**
     * @param param    用于本地传递参数
     * @param callback 回调
     */
    void process(InterceptorParam param, InterceptorCallback callback);
}
