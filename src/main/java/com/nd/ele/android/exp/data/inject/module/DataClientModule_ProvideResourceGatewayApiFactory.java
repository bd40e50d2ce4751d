package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ResourceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.provideResourceGatewayApi(...) from the shared client pieces. */
public final class DataClientModule_ProvideResourceGatewayApiFactory implements Factory<ResourceApi> {

    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideResourceGatewayApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider,
            Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
        this.module = module;
        this.logProvider = logProvider;
        this.converterProvider = converterProvider;
        this.interceptorProvider = interceptorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public ResourceApi get() {
        ResourceApi provided = module.provideResourceGatewayApi(logProvider.get(), converterProvider.get(),
                interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ResourceApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider,
            Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
        return new DataClientModule_ProvideResourceGatewayApiFactory(module, logProvider, converterProvider,
                interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
