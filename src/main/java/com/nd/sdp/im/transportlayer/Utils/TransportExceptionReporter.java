/*
 * Wraps a failure as a BusinessException tagged with the module name im-transportlayer and
 * forwards it to ExceptionReporter at WARN level.
 */
package com.nd.sdp.im.transportlayer.Utils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TransportExceptionReporter {
    /**
     * Codes meant for the code argument of reportException, to tell kinds of failure apart in
     * reports.
     */
    public static final String CODE_NOTIFY_BINDER_ERROR = "CODE_NOTIFY_BINDER_ERROR";
    public static final String CODE_ACTION_ERROR = "CODE_ACTION_ERROR";
    public static final String CODE_NOTIFY_ACTION_ERROR = "CODE_NOTIFY_ACTION_ERROR";
    public static final String CODE_CACHE_ERROR = "CODE_CACHE_ERROR";

    public TransportExceptionReporter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 上报异常
     *
     * @param code  异常code码 ，BusinessException main模块 code可自定义
     * @param error error信息
     * @param e     Throwable
     */
    public static void reportException(String code, String error, Throwable e) {
        BusinessException exception = new BusinessException("im-transportlayer",
                code, error);
        exception.setLevel(ExcLevel.WARN);
        // The passed Throwable supplies the stack trace attached to the report.
        exception.setErrorStack(e);
        ExceptionReporter.reportException(exception);
    }
}
