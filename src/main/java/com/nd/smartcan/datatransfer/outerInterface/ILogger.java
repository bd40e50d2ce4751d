/*
 * Declares the logging hook with two levels, error and warning, each taking a tag and a message.
 */
package com.nd.smartcan.datatransfer.outerInterface;

public interface ILogger {
    /**
     * 日志接口
     * 错误日志
     */
    public void e(String tag, String message);

    /**
     * 日志接口
     * 警告日志
     */
    public void w(String tag, String message);
}
