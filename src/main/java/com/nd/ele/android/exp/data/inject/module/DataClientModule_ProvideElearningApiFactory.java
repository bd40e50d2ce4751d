package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ElearningGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.provideElearningApi(...) from the shared client pieces. */
public final class DataClientModule_ProvideElearningApiFactory implements Factory<ElearningGatewayApi> {

    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideElearningApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider,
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
    public ElearningGatewayApi get() {
        ElearningGatewayApi provided = module.provideElearningApi(logProvider.get(), converterProvider.get(),
                interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ElearningGatewayApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider,
            Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
        return new DataClientModule_ProvideElearningApiFactory(module, logProvider, converterProvider,
                interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
