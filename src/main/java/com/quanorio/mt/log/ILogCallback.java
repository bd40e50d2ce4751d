/*
 * Receives each SDK log record as a LogData from the registered logger.
 */
package com.quanorio.mt.log;

/**
 * 日志回调函数
 *
 */

public interface ILogCallback {

    void onLog(LogData data);
}
