/*
 * Contract for a pluggable exception reporter that ExceptionSenderManager calls for every report.
 * Three reportException overloads vary the error type and extra data; reportExceptionImmediate
 * also takes a Context and receives the throwable as a string.
 */
package com.nd.pluto.apm.extend.strategy;

import android.content.Context;
import android.support.annotation.Keep;

import java.util.Map;

@Keep
public interface ExceptionSender {
    void reportException(String pLogger, String pError, String pMessage, Throwable pThrowable, int pBusinessCode, String pTraceID);

    void reportException(String pLogger, int pError, String pMessage, Throwable pThrowable, int pBusinessCode, String pTraceID);

    void reportException(String pLogger, String pError, String pMessage, Throwable pThrowable, int pBusinessCode, String pTraceID, Map<String, Object> extraData);

    void reportExceptionImmediate(Context ctx,int pBusinessCode, String pLogger, String pError, String pMessage, String pThrowable,  String pTraceID, Map<String, Object> extraData);
}
