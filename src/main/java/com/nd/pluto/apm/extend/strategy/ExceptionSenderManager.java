/*
 * Fans each exception report out to every ExceptionSender returned by ServiceLoaderUtils. The
 * sender list is loaded on first use and cached in a static unmodifiable list that nothing resets,
 * so it is looked up at most once unless concurrent first calls race. The send overloads all
 * funnel into the seven-argument form: an int error becomes its decimal string and a missing extra
 * map becomes an empty HashMap. send logs the message before dispatching, while sendImmediate
 * skips the log and calls each sender's immediate variant.
 */
package com.nd.pluto.apm.extend.strategy;

import android.content.Context;

import com.nd.apm.MafLog;
import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionSenderManager {

    /**
     * Null until the first getExceptionSenders call, then an unmodifiable copy of the loaded
     * senders.
     */
    private static List<ExceptionSender> exceptionSenders = null;

    public ExceptionSenderManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static List<ExceptionSender> getExceptionSenders() {
        if ( exceptionSenders == null ) {
            List<ExceptionSender> senders = ServiceLoaderUtils.getFromServiceLoader(ExceptionSender.class);
            // Copying before wrapping keeps the cached list fixed even if the list returned by the
            // loader changes later.
            exceptionSenders = Collections.unmodifiableList(new ArrayList<>(senders));
        }
        return  exceptionSenders;
    }

    //====================Send===================================================

    public static void send(String pLogger,
                            int pError,
                            String pMessage,
                            Throwable pThrowable,
                            int pBusinessCode,
                            String pTraceID) {
        // For example, error 500 is passed on as "500".
        String error = String.valueOf(pError);
        send(pLogger, error, pMessage, pThrowable, pBusinessCode, pTraceID);
    }

    public static void send(String pLogger,
                            String pError,
                            String pMessage,
                            Throwable pThrowable,
                            int pBusinessCode,
                            String pTraceID) {
        // A fresh map on each call, so a sender that writes into extraData cannot leak entries
        // into another report.
        Map<String, Object> tmp = new HashMap<>();
        send(pLogger, pError, pMessage,pThrowable, pBusinessCode, pTraceID, tmp);
    }

    public static void send(String pLogger,
                            String pError,
                            String pMessage,
                            Throwable pThrowable,
                            int pBusinessCode,
                            String pTraceID,
                            Map<String, Object> extraData) {
        // Logged once per report, even when no sender is registered.
        MafLog.error(pMessage);
        List<ExceptionSender> senders = getExceptionSenders();
        for (ExceptionSender exceptionSender : senders) {
            // Null entries in the loaded list are skipped rather than stopping the loop.
            if ( exceptionSender != null ) {
                exceptionSender.reportException(pLogger, pError, pMessage, pThrowable, pBusinessCode, pTraceID, extraData);
            }
        }
    }

    public static void sendImmediate(Context ctx,int pBusinessCode, String pLogger, String pError, String pMessage, String pThrowable,  String pTraceID, Map<String, Object> extraData){
        List<ExceptionSender> senders = getExceptionSenders();
        for (ExceptionSender exceptionSender : senders) {
            if ( exceptionSender != null ) {
                exceptionSender.reportExceptionImmediate(ctx,pBusinessCode, pLogger, pError, pMessage, pThrowable, pTraceID, extraData);
            }
        }
    }


}
