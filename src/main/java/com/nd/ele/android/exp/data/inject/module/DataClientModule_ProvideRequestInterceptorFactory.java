package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.provideRequestInterceptor(). */
public final class DataClientModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {

    private final DataClientModule module;

    public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {
        this.module = module;
    }

    @Override
    public RequestInterceptor get() {
        RequestInterceptor provided = module.provideRequestInterceptor();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RequestInterceptor> create(DataClientModule module) {
        return new DataClientModule_ProvideRequestInterceptorFactory(module);
    }
}
