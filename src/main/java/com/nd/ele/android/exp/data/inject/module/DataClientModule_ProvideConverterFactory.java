package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.provideConverter(). */
public final class DataClientModule_ProvideConverterFactory implements Factory<Converter> {

    private final DataClientModule module;

    public DataClientModule_ProvideConverterFactory(DataClientModule module) {
        this.module = module;
    }

    @Override
    public Converter get() {
        Converter provided = module.provideConverter();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Converter> create(DataClientModule module) {
        return new DataClientModule_ProvideConverterFactory(module);
    }
}
