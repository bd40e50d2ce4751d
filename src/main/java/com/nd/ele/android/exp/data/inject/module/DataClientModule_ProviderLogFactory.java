package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.providerLog(). */
public final class DataClientModule_ProviderLogFactory implements Factory<RestAdapter.Log> {

    private final DataClientModule module;

    public DataClientModule_ProviderLogFactory(DataClientModule module) {
        this.module = module;
    }

    @Override
    public RestAdapter.Log get() {
        RestAdapter.Log provided = module.providerLog();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RestAdapter.Log> create(DataClientModule module) {
        return new DataClientModule_ProviderLogFactory(module);
    }
}
