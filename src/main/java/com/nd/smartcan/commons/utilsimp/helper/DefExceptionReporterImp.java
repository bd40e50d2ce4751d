package com.nd.smartcan.commons.utilsimp.helper;

import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.smartcan.commons.util.helper.IExceptionReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Default {@link IExceptionReporter}: hands the report to {@link ExceptionReporter}.
 */
public class DefExceptionReporterImp implements IExceptionReporter {

    @Override
    public void uploadException(String source, String errorCode, String errorInfo, Throwable throwable,
                                ExcLevel level, String traceId, Map<String, Object> extras) {
        ExceptionReporter.reportException(source, errorCode, errorInfo, throwable,
                level == null ? ExcLevel.WARN : level, traceId,
                extras == null ? new HashMap<String, Object>() : extras);
    }
}
