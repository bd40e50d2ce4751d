/*
 * Hook for rebuilding request headers. The base method does nothing, so subclasses override
 * onRebuildHeaders to add or change entries in the headers map for a given request.
 */
package com.nd.sdp.android.uc.client;

import android.support.annotation.NonNull;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 网络请求拦截器，可在此重建请求头
 */
public class UcClientInterceptor {

    public UcClientInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onRebuildHeaders(@NonNull NetworkRequest request, @NonNull Map<String, String> headers) {

    }

}
