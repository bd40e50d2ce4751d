/*
 * Retrofit Client that forwards every request to EduClientCompat together with a component name
 * and an optional header interceptor. The no-argument form uses the component name
 * "mutual-framework" and no interceptor.
 */
package com.nd.sdp.android.uc.client;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * 通过 EduClientCompat 以指定组件名执行请求的网络加载器
 */
public class UcClient implements Client {

    private String componentName;

    private UcClientInterceptor interceptor;

    public UcClient() {
        this("mutual-framework");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UcClient(@NonNull String componentName) {
        this(componentName, null);
    }

    /**
     * interceptor may be null, which is what the shorter constructors pass.
     */
    public UcClient(String componentName, UcClientInterceptor interceptor) {
        this.componentName = componentName;
        this.interceptor = interceptor;
    }

    @Override
    public Response execute(Request request) throws IOException {
        return EduClientCompat.INSTANCE.execute(request, componentName, interceptor);
    }
}
