package com.nd.smartcan.commons.util.helper;

import com.nd.android.exception.ExcLevel;

import java.util.Map;

/**
 * Sends an exception report, for {@link UploadExceptionUtils}.
 */
public interface IExceptionReporter {

    /**
     * @param source    where it happened, e.g. module and method
     * @param errorCode error code
     * @param errorInfo error text
     * @param throwable the stack to report
     * @param level     alarm level, null for the default
     * @param traceId   id to follow, may be null
     * @param extras    extra content, may be null
     */
    void uploadException(String source, String errorCode, String errorInfo, Throwable throwable,
                         ExcLevel level, String traceId, Map<String, Object> extras);
}
