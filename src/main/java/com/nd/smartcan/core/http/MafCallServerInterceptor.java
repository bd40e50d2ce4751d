/*
 * Terminal interceptor that sends the chain's request through its NetworkClient and retries failed
 * attempts. It never calls proceed, so nothing after it in the list runs. Each failure becomes a
 * ResourceException that SecurityDelegate classifies. Retryable failures are retried up to the
 * chain's limit; others are thrown at once.
 */
package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;

import org.apache.http.HttpResponse;

/**
 * 最后一步：执行request
 */
public class MafCallServerInterceptor implements IApfInterceptor {
    private static final String TAG = "MafCallServerIntercepto";

    public MafCallServerInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws ResourceException {
        HttpResponse response = null;
        int retryTime = 0;
        NetworkClient c = chain.getNetworkClient();
        NetworkRequest r = chain.getNetworkRequest();
        IExtendedRequestDelegate delegate = chain.getExtendedRequestDelegate();
        // With a retry limit of 2, retryTime reaches 1 and 2 with a retry each time, then 3
        // exceeds the limit and the exception is thrown. So performRequest runs at most limit plus
        // one times, with no pause between attempts.
        do {
            try {
                Logger.i(TAG, "intercept: perform request ...");
                response = c.performRequest(r);
                break;
            } catch (PerformException e) {
                Logger.e("MafCallServerInterceptor", "HttpResponse handleRequest, performRequest: " + e.getMessage());
                ResourceException re = ClientResourceUtils.toResourceException(e);
                int isRetryError = SecurityDelegate.getInstance().handleError(delegate, re);
                // 1: the error may be retried
                if (isRetryError == 1) {
                    ++retryTime;
                    if (retryTime <= chain.getMaxRetryTime()) {
                        Logger.i("MafCallServerInterceptor", "MafCallServerInterceptor retryTime " + retryTime);
                    } else {
                        throw re;
                    }
                } else {
                    Logger.i("MafCallServerInterceptor", "MafCallServerInterceptor retryTime  not try");
                    throw re;
                }
            }
        } while (true);
        return response;
    }

    /**
     * The lowest bit is set, so MafRealCall keeps this interceptor when safe mode filters the
     * list.
     */
    @Override
    public int getFlag() {
        return 1;
    }
}
