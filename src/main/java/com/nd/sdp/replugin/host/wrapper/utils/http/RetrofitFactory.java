package com.nd.sdp.replugin.host.wrapper.utils.http;

import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.UpdateService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitFactory {
    instance;

    private static final String DEBUG_HOST = "http://lite-app-server.debug.example/";
    private static final String RELEASE_HOST = "https://lite-app-server.example/";
    private UpdateService updateService;

    public UpdateService getUpdateService() {
        return updateService;
    }

    RetrofitFactory() {
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(RELEASE_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        updateService = mRetrofit.create(UpdateService.class);
    }
}
