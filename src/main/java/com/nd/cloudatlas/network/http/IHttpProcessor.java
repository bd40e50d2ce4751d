/*
 * Declares the HTTP operations the SDK uses. get and post return the response as a String, post
 * sends its body as a JSON string, and uploadFile sends a file given by its path. Each of these
 * three may throw any Exception, so callers must handle it.
 */
package com.nd.cloudatlas.network.http;

import java.util.Map;

/**
 * http 访问
 */
public interface IHttpProcessor {

    /**
     * get 方式调用接口。
     */
    String get(String httpUrl, Map<String, String> headers) throws Exception;

    /**
     * post 方式调用接口，承载请求报文通过 json 的方式进行传递。
     */
    String post(String httpUrl, Map<String, String> headers, String jsonString) throws Exception;

    void setConnTimeout(int connTimeout);


    /**
     * 上传文件
     */
    String uploadFile(String httpUrl, Map<String, String> headers, String filePath) throws Exception;


}
