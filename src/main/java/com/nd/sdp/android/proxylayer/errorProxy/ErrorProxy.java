/*
 * Central static entry point for reporting errors and for turning them into user-facing text. At
 * class load it picks one IErrorProxy: the first entry from getFromServiceLoaderAndSort, or
 * DefaultErrorProxy when there is none. Every onError and onFatalError call is forwarded to that
 * proxy. The initializer also builds a map from exception class to IErrorDisplayProxy.
 * getDisplayMessage reads that map and falls back to the throwable's own message when no display
 * proxy applies.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorProxy {
    
    private static final String TAG = "ErrorProxyHandler";
    
    /**
     * Keyed by exact exception class; it is filled only in the static initializer and read only by
     * getDisplayMessage.
     */
    private static final Map<Class, IErrorDisplayProxy> mErrorDisplayMap = new HashMap<>();
    private static IErrorProxy mErrorProxy;

    static {
        List<IErrorProxy> creators = ServiceLoaderUtils
                .getFromServiceLoaderAndSort(IErrorProxy.class);
        if (!creators.isEmpty()) {
            mErrorProxy = creators.get(0);
        } else {
            mErrorProxy = new DefaultErrorProxy();
        }

        List<IErrorDisplayProxy> proxies = ServiceLoaderUtils
                .getFromServiceLoader(IErrorDisplayProxy.class);
        // Display proxies are loaded without sorting. Any proxy that returns a null class is
        // skipped. When two proxies claim the same class, the later one in the list replaces the
        // earlier.
        for (IErrorDisplayProxy proxy : proxies) {
            Class exceptionClass = proxy.getSupportExceptionClass();
            if (exceptionClass != null) {
                mErrorDisplayMap.put(exceptionClass, proxy);
            }
        }
    }

    public ErrorProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    public static void onError(String pBiz, int pCode, Throwable pThrowable) {
        // Routes through the four-argument overload with a null trace id, so the implementation's
        // three-argument onError is never reached from here.
        onError(pBiz, pCode, null, pThrowable);
    }
    
    public static void onError(String pBiz, int pCode, String pTraceId, Throwable pThrowable) {
        mErrorProxy.onError(pBiz, pCode, pTraceId, pThrowable);
    }
    
    public static void onError(final String pBiz, final int pCode, @Nullable final String pTraceId, @Nullable String pMsg, @NonNull final Throwable pThrowable){
    	mErrorProxy.onError(pBiz, pCode, pTraceId, pMsg, pThrowable);
    }
    
    public static void onFatalError(final String pBiz, final int pCode, final String pTraceId, final Throwable pThrowable) {
    	mErrorProxy.onFatalError(pBiz, pCode, pTraceId, pThrowable);
    }
    
    public static void onFatalError(final String pBiz, final int pCode, @Nullable final String pTraceId, @Nullable String pMsg, @NonNull final Throwable pThrowable){
    	mErrorProxy.onFatalError(pBiz, pCode, pTraceId, pMsg, pThrowable);
    }

    public static String getDisplayMessage(Context pContext, Throwable pThrowable) {
        if (pThrowable == null) {
            // A null throwable short-circuits to null before any lookup or logging.
            return null;
        }
        
        String displayMessage;
        if (mErrorDisplayMap.isEmpty()) {
            LogProxy.e(TAG, "can't found any implementation for IErrorDisplay");
            displayMessage = pThrowable.getMessage();
        } else {
            // The lookup uses the exact runtime class, so subclasses do not match. A
            // FileNotFoundException does not find a proxy registered for IOException and falls
            // back to getMessage.
            IErrorDisplayProxy displayProxy = mErrorDisplayMap.get(pThrowable.getClass());
            if (displayProxy == null) {
                LogProxy.e(TAG, "can't found any IErrorDisplay implementation for exception:" + pThrowable.getClass());
                displayMessage = pThrowable.getMessage();
            } else {
                displayMessage = displayProxy.getDisplayMessage(pContext, pThrowable);
            }
        }
        
        return displayMessage;
    }
}
