/*
 * Defines a chain of responsibility for HTTP requests. Each interceptor receives a Chain exposing
 * the request, client, retry limit and delegate, and calls proceed to pass a possibly replaced
 * request to the next interceptor.
 */
package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;

import org.apache.http.HttpResponse;

/**
 * 拦截器
 */
public interface Interceptor {
    HttpResponse intercept(Chain chain) throws ResourceException;

    interface Chain {
        int getMaxRetryTime();
        NetworkClient getNetworkClient();
        NetworkRequest getNetworkRequest();
        IExtendedRequestDelegate getExtendedRequestDelegate();

        HttpResponse proceed(NetworkRequest request) throws ResourceException;
    }
}
