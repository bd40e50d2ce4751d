/*
 * Wraps exceptions in the interceptor package's InterruptedException. When the source is an
 * NdUcSdkException, the wrapper also carries the SDK error code and message.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.uc.account.NdUcSdkException;

public final class ExceptionUtil {

    private ExceptionUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static InterruptedException newInterruptedException(Exception e) {
        // With a static type of Exception this call would pick the same overload again. The cast
        // routes SDK exceptions to the overload that copies the error code.
        if (e instanceof NdUcSdkException){
            return newInterruptedException((NdUcSdkException) e);
        }
        return new InterruptedException(e);
    }

    public static InterruptedException newInterruptedException(NdUcSdkException exception) {
        // A null SDK exception yields an InterruptedException built with the no-argument
        // constructor.
        if(exception == null){
            return new InterruptedException();
        }
        return new InterruptedException(exception.getErrorCode(), exception.getMessage(), exception);
    }

    public static InterruptedException newInterruptedExceptionWithCallbackError() {
        return newInterruptedExceptionWithMsg("The callback of interrupte error!!!");
    }

    public static InterruptedException newInterruptedExceptionWithMsg(String msg){
        return new InterruptedException(msg);
    }
}
