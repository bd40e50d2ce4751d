/*
 * A ResourceException that can also carry the okhttp Response of the failed request. It is built
 * from a Status, and the response is attached afterwards through setResponse, so getResponse
 * returns null until that call.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

import okhttp3.Response;

/**
 * 扩展的资源抛出异常
 *
 */
public class ExtendedResourceException extends ResourceException{
    /**
     * 请求返回值
     */
    private Response response;

    /**
     * 构造函数
     *
     * @param status 资源状态
     */
    public ExtendedResourceException(Status status) {
        super(status);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置请求返回值
     *
     * @param response 请求返回值
     */
    public void setResponse(Response response){
        this.response = response;
    }

    /**
     * 获取请求返回值
     *
     * @return 请求返回值
     */
    public Response getResponse(){
        return this.response;
    }
}
