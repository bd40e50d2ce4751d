/*
 * Supplies a version check with the OkHttp Request to send and the converter that parses the JSON
 * it returns.
 */
package com.nd.apf.update.version.interfaces;

import okhttp3.Request;

public interface IGetVersionParam {

    /**
     * 转换器
     */
    IVersionConverter versionConverter();

    /**
     * 请求参数
     */
    Request request();
}
