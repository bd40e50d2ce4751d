/*
 * Times each REST call that passes through the interceptor chain and hands the outcome to a
 * MafInsertDatabaseRunnable on a shared executor. intercept() takes a wall-clock start and a
 * monotonic clock reading, lets the chain proceed, and calls record() with either the response or
 * the ResourceException, which it rethrows. record() works out a status code and queues the insert
 * only when a loader bridge exists and WhiteAccess.pass accepts the URL and code.
 */
package com.nd.sdp.networkmonitor.rest;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.WhiteAccess;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ResourceException;

import org.apache.http.HttpResponse;

/**
 * restful网络请求拦截器
 */
@Keep
public class RestDaoInterceptor implements Interceptor {
    private Context context;
    private ILoaderBridge loaderBridge;
    public RestDaoInterceptor(Context context, ILoaderBridge loaderBridge){
        this.context = context;
        this.loaderBridge = loaderBridge;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public HttpResponse intercept(@NonNull Chain chain) throws ResourceException {
        long beginMills = System.currentTimeMillis();
        // Holds the elapsedRealtime reading until the call returns, then is reused for the
        // difference, so the duration is not affected by wall-clock changes.
        long elapsed = SystemClock.elapsedRealtime();
        NetworkRequest request = chain.getNetworkRequest();
        try {
            HttpResponse response = chain.proceed(request);
            if (response == null) {
                // A null response is passed on without being recorded.
                return response;
            }
            elapsed = SystemClock.elapsedRealtime() - elapsed;
            record(request, response, null, beginMills, elapsed);
            return response;
        } catch (ResourceException e) {
            elapsed = SystemClock.elapsedRealtime() - elapsed;
            record(request, null, e, beginMills, elapsed);
            throw e;
        }
    }


    private void record(NetworkRequest request, HttpResponse response, ResourceException e, long beginMills, long elapsed) {

        // Same rule as MafInsertDatabaseRunnable: exception status first, then the status line,
        // else 1000. It is computed here so the filter sees the code before any work is queued.
        int statusCode = 1000;
        if (e != null) {
            if (e.getStatus() != null) {
                statusCode = e.getStatus().getCode();
            }

        } else if (response != null && response.getStatusLine() != null) {
            statusCode = response.getStatusLine().getStatusCode();
        }
        if (loaderBridge != null) {
            PlutoApmConfig plutoApmConfig = loaderBridge.getPlutoApmConfig();
            if (WhiteAccess.pass(context, plutoApmConfig, request.getUrl(), statusCode))
                RxSchedulers.getMultiExecutorService().execute(new MafInsertDatabaseRunnable(context,plutoApmConfig.getUid(), request, response, e, beginMills, elapsed));
        }
    }
}
