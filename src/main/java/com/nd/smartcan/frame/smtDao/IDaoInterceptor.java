package com.nd.smartcan.frame.smtDao;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 数据拦截器
 */
public interface IDaoInterceptor {

    /**
     * 拦截器
     *
     * @param chain DAO请求集合
     * @return DAO应答
     * @throws ResourceException
     */
    DaoResponse intercept(IDaoChain chain) throws ResourceException;

    //数据拦截器还提供了链式操作，所有的拦截器会一个接一个的调用，
    //直到最后完成发送请求，并得到返回结果，然后由所有拦截器一一解析该结果。

    /**
     * DAO请求集合
     * <p>比请求方法列表中的Restful框架提供请求方法，这里提供了更多的控制</p>
     */
    interface IDaoChain {
        /**
         * 请求信息
         *
         * @return 请求信息
         */
        DaoRequest request();

        /**
         * Connect timeout in milliseconds for the request passed down this chain.
         */
        long connectTimeoutMillis();

        /**
         * Maximum number of retries allowed for this request.
         */
        int maxRetryTime();

        long readTimeoutMillis();

        long writeTimeoutMillis();

        boolean retryOnConnectionFailure();

        /**
         * 开始一次请求，返回结果
         *
         * @param request DAO请求
         * @return DAO结果
         * @throws ResourceException
         */
        DaoResponse process(DaoRequest request) throws ResourceException;

        /**
         * The call that owns this chain.
         */
        ICall call();
    }
}
