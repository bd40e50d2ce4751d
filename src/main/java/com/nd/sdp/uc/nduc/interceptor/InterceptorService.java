package com.nd.sdp.uc.nduc.interceptor;

/**
 * 拦截器预处理服务：负责完成拦截器拦截链的预处理
 */
public interface InterceptorService {

    /**
     * @param param    传递的参数
     * @param callback 拦截链回调 当无拦截或者拦截链执行结束时调用
     */
    void doInterceptions(InterceptorParam param, InterceptorCallback callback);
}
