/*
 * Extends the data processor contract with a setter for the logging strategy it uses.
 */
package com.nd.android.sdp.dm.processor;

import android.support.annotation.Keep;

import com.nd.smartcan.commons.util.logger.ILoggerStrategy;

/**
 * 可设置日志接口的 {@link DataProcessor}
 */
@Keep
public interface IDMDataProcessor extends DataProcessor{

    void setLogger(ILoggerStrategy logger);
}
