package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.provideErrorHandler(). */
public final class DataClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {

    private final DataClientModule module;

    public DataClientModule_ProvideErrorHandlerFactory(DataClientModule module) {
        this.module = module;
    }

    @Override
    public ErrorHandler get() {
        ErrorHandler provided = module.provideErrorHandler();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ErrorHandler> create(DataClientModule module) {
        return new DataClientModule_ProvideErrorHandlerFactory(module);
    }
}
