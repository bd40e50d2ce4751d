/*
 * Routes error reports to ErrorProxy and logs exceptions and call stacks. The three uploadError
 * overloads each funnel into uploadErrorWithTraceId with a null trace id, wrapping a message or
 * stack string in a fresh Throwable when no real one is given. Fatal errors go to a separate
 * ErrorProxy entry. printInvokeStack builds its text from a throwaway Exception's frames and also
 * logs it.
 */
package com.nd.android.coresdk.common.tools;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public class ErrorUtils {
    public ErrorUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void uploadErrorWithTraceId(String tag, int code, String msg, Throwable error, String traceId){
        // The argument order differs from this method's own: traceId goes third and msg fourth.
        ErrorProxy.onError(tag, code, traceId, msg, error);
    }

    public static void uploadError(String tag, int code, String msg, Throwable error) {
        uploadErrorWithTraceId(tag, code, msg, error, null);
    }

    public static void uploadError(String tag, int code, String msg) {
        uploadErrorWithTraceId(tag, code, msg, new Throwable(msg), null);
    }

    public static void uploadError(String tag, String msg, String stack) {
        // The stack text becomes the Throwable's message; the Throwable's own trace points here,
        // not at the original failure.
        uploadErrorWithTraceId(tag, 0, msg, new Throwable(stack), null);
    }

    public static void uploadFatalError(String tag, String msg, String stack){
        ErrorProxy.onFatalError(tag, 0, null, msg, new Throwable(stack));
    }

    public static void logger(String tag, Exception e) {
        if (e != null) {
            if (tag == null) {
                tag = "chatLog";
            }
            // printStackTrace writes to standard error; LogProxy receives only the message, which
            // may be null.
            e.printStackTrace();
            LogProxy.e(tag, e.getMessage());
        }
    }

    /**
     * 打印出调用堆栈
     *
     * @param tag
     * @param num 0--all else length
     * @return
     */
    public static String printInvokeStack(String tag, int num) {
        StringBuilder log = new StringBuilder("");
        Exception e = new Exception("trace-stack");
        // Frame 0 is printInvokeStack itself, since the Exception is created here.
        StackTraceElement[] stackTrace = e.getStackTrace();
        // num of zero or below, or above the trace length, is clamped to the full length; e.g. num
        // 5 with 3 frames prints 3 lines.
        if (num <= 0) {
            num = stackTrace.length;
        } else if (stackTrace.length < num) {
            num = stackTrace.length;
        }
        for (int i = 0; i < num; i++) {
            log.append(" ").append(stackTrace[i]).append("\n");
        }
        Logger.w(tag, log.toString());
        return log.toString();
    }

}
