/*
 * Listener for one version check. It has begin and end hooks, HTTP outcome calls with the status
 * code, and delivery of the parsed IVersionInfo or the exception.
 */
package com.nd.apf.update.version.interfaces;

public interface ICheckUpdateCallback {
    /**
     * 准备更新
     */
    void onBegin();

    /**
     * 更新结束
     */
    void onEnd();

    void onSuccess(IVersionInfo versionInfo);

    void onException(Exception exception);

    void onRequestSuccess(int httpCode);

    void onRequestFailure(int httpCode, String msg);
}
