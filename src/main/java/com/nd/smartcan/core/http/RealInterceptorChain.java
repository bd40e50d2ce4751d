/*
 * Carries one position in an interceptor list, together with the request, client, retry limit and
 * delegate. Each proceed call runs the interceptor at that position and hands it a new chain one
 * step further on. The list is thus walked by nested calls, and responses return in reverse order.
 * All chain objects share the same list.
 */
package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;

import java.util.List;

import org.apache.http.HttpResponse;

public class RealInterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final int index;
    private final NetworkRequest request;
    private final int maxRetryTime;
    private final NetworkClient client;
    private final IExtendedRequestDelegate delegate;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, NetworkRequest request, int maxRetryTime,
                         NetworkClient client, IExtendedRequestDelegate delegate) {
        this.interceptors = interceptors;
        // A negative index or retry limit is clamped to 0.
        this.index = index >= 0 ? index : 0;
        this.request = request;
        this.maxRetryTime = maxRetryTime >= 0 ? maxRetryTime : 0;
        this.client = client;
        this.delegate = delegate;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getMaxRetryTime() {
        return maxRetryTime;
    }

    @Override
    public NetworkClient getNetworkClient() {
        return client;
    }

    @Override
    public NetworkRequest getNetworkRequest() {
        return request;
    }

    @Override
    public IExtendedRequestDelegate getExtendedRequestDelegate() {
        return delegate;
    }

    @Override
    public HttpResponse proceed(NetworkRequest request) throws ResourceException {
        // Reaching past the end means the last interceptor called proceed. This throws
        // AssertionError, an Error that callers catching ResourceException do not handle.
        if (index >= interceptors.size()) {
            throw new AssertionError("index 大于list总数量");
        }

        // The next chain takes the request given here, so an interceptor can substitute a request
        // for the rest of the list.
        RealInterceptorChain next = new RealInterceptorChain(interceptors, index + 1, request, maxRetryTime, client, delegate);
        Interceptor interceptor = interceptors.get(index);
        HttpResponse response = interceptor.intercept(next);

        // A null response, or one with no entity, is only logged and still returned to the caller.
        if (response == null) {
            Logger.w("RealInterceptorChain", "interceptor " + interceptor.getClass().getName()
                    + " returned null");
            response = null;
        } else {
            if (response.getEntity() == null) {
                Logger.w("RealInterceptorChain", "interceptor " + interceptor.getClass().getName()
                        + " returned a response with no body");
            }
        }

        return response;
    }
}
