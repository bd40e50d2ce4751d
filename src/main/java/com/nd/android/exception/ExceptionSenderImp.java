/*
 * Implements the ExceptionSender interface on top of this module. The overloads funnel into the
 * seven-argument reportException, which maps the numeric level to an ExcLevel and passes
 * everything to ExceptionReporter. reportExceptionImmediate maps the level the same way and calls
 * ExceptionUploader.uploadImmediate instead.
 */
package com.nd.android.exception;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.pluto.apm.extend.strategy.ExceptionSender;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

@Service(ExceptionSender.class)
@Keep
public class ExceptionSenderImp implements ExceptionSender {
    public ExceptionSenderImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void reportException(String biz, int code, String error, Throwable pThrowable, int level, String traceId) {
        // The numeric code is passed on as its decimal string, so 404 becomes "404".
        reportException(biz, String.valueOf(code), error, pThrowable, level, traceId);
    }

    @Override
    public void reportException(String biz, String code, String error, Throwable pThrowable, int level, String traceId) {
        // A new mutable map stands in for missing extras, so later steps can add fields to it.
        reportException(biz, code, error, pThrowable, level, traceId, new HashMap());
    }

    @Override
    public void reportException(String biz, String code, String error, Throwable pThrowable, int level, String traceId, Map<String, Object> extras) {
        // Levels 0, 1 and 2 map to WARN, ERROR and FATAL; any other value, such as 3 or -1, stays
        // WARN.
        ExcLevel excLevel = ExcLevel.WARN;
        if (level == 0) {
            excLevel = ExcLevel.WARN;
        } else if (level == 1) {
            excLevel = ExcLevel.ERROR;
        } else if (level == 2) {
            excLevel = ExcLevel.FATAL;
        }
        ExceptionReporter.reportException(biz, code, error, pThrowable, excLevel, traceId, extras);
    }

    @Override
    public void reportExceptionImmediate(Context ctx, int level, String logger, String message, String errorCode, String errorStack, String traceId, Map<String, Object> extras) {
        ExcLevel excLevel = ExcLevel.WARN;
        if (level == 0) {
            excLevel = ExcLevel.WARN;
        } else if (level == 1) {
            excLevel = ExcLevel.ERROR;
        } else if (level == 2) {
            excLevel = ExcLevel.FATAL;
        }
        // Bypasses the stored path and sends at once, with the level passed as the enum's string
        // form.
        ExceptionUploader.uploadImmediate(ctx, excLevel.toString(), logger, message, errorCode, errorStack, traceId, extras);
    }
}
