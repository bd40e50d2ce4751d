package com.nd.smartcan.frame.smtDao;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 异步请求的回调接口
 */
public interface ICallback {

    /**
     * 回调成功后调用
     *
     * @param call DAO请求
     * @param daoResponse DAO应答
     * @throws ResourceException
     */
    public void onResponse(ICall call, DaoResponse daoResponse)
            throws ResourceException;

    /**
     * 回调失败后调用
     *
     * @param call DAO请求
     * @param exception ResourceException异常
     */
    public void onFailure(ICall call, ResourceException exception);
}
