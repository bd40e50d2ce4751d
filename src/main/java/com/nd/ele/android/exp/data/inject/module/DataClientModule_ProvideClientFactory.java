package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.provideClient(). */
public final class DataClientModule_ProvideClientFactory implements Factory<Client> {

    private final DataClientModule module;

    public DataClientModule_ProvideClientFactory(DataClientModule module) {
        this.module = module;
    }

    @Override
    public Client get() {
        Client provided = module.provideClient();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Client> create(DataClientModule module) {
        return new DataClientModule_ProvideClientFactory(module);
    }
}
