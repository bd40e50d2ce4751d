/*
 * Assembles the interceptor list for one request and runs it. Application interceptors come first.
 * If network interceptors are in use, the network ones follow, then MafCallServerInterceptor,
 * which sends the request. Otherwise MafVirtualLastInterceptor ends the list, and the result is
 * null unless an earlier interceptor returns a response. A safe-mode option can prune the list
 * before a RealInterceptorChain at index 0 runs it with the retry limit from SecurityDelegate.
 */
package com.nd.smartcan.core.http;

import android.util.Log;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;

public class MafRealCall {
    private static final String TAG = "MafRealCall";
    /**
     * Option key whose String value "true" turns on safe mode.
     */
    static final String Apf_Private_Test_Safe_Mode = "apf-private-test-safe-mode";

    private final ClientResource clientResource;

    public MafRealCall(ClientResource clientResource) {
        this.clientResource = clientResource;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public HttpResponse getResponseWithInterceptorChain(NetworkRequest mNetworkRequest, NetworkClient mNetworkClient,
                                                        IExtendedRequestDelegate requestDelegate) throws ResourceException {
        List<Interceptor> interceptors = new ArrayList<>();
        if (clientResource.getInterceptors() != null) {
            interceptors.addAll(clientResource.getInterceptors());
        }
        if (clientResource.isUseNetworkInterceptor()) {
            if (clientResource.getNetworkInterceptors() != null) {
                interceptors.addAll(clientResource.getNetworkInterceptors());
            }
            interceptors.add(new MafCallServerInterceptor());
        } else {
            // 若 useNetworkInterceptor=false ，则应添加虚拟的 Interceptor ，该 Interceptor 不应执行任何操作
            interceptors.add(new MafVirtualLastInterceptor());
        }

        if (clientResource.getOptions() != null) {
            Object isSafeMode = clientResource.getOptions().get(Apf_Private_Test_Safe_Mode);
            // Only a String equal to "true" counts; a Boolean true or "TRUE" leaves the list
            // unchanged.
            if (isSafeMode instanceof String && isSafeMode.toString().equals("true")) {
                List<Interceptor> tmpInterceptors = new ArrayList<>();
                Log.d(TAG, "enter safe-mode");
                for (Interceptor interceptor : interceptors) {
                    // In safe mode, interceptors that are not IApfInterceptor are always dropped.
                    if (!(interceptor instanceof IApfInterceptor)) {
                        Log.d(TAG, "rm interceptor 111 :" + interceptor.getClass().getName());
                        continue;
                    }
                    IApfInterceptor apfInterceptor = (IApfInterceptor) interceptor;
                    // only interceptors flagged for safe mode are kept
                    if ((apfInterceptor.getFlag() & 1) <= 0) {
                        Log.d(TAG, "rm interceptor 222 :" + interceptor.getClass().getName());
                        continue;
                    }
                    tmpInterceptors.add(interceptor);
                }
                interceptors = tmpInterceptors;
            }
        }

        int retry_times = SecurityDelegate.get_retry_times(clientResource);
        Interceptor.Chain chain =
                new RealInterceptorChain(interceptors, 0, mNetworkRequest, retry_times, mNetworkClient, requestDelegate);
        return chain.proceed(mNetworkRequest);
    }
}
