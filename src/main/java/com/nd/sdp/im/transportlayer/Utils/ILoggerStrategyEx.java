/*
 * Logging strategy that can also be told to flush its buffered output immediately.
 */
package com.nd.sdp.im.transportlayer.Utils;

import com.nd.smartcan.commons.util.logger.ILoggerStrategy;

/**
 * 日志策略扩展，支持立即刷新日志缓存
 */
public interface ILoggerStrategyEx extends ILoggerStrategy {
    void refreshBuffer();
}
