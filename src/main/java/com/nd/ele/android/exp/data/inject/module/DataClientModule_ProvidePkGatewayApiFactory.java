package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.PkGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/** Dagger factory: DataClientModule.providePkGatewayApi(...) from the shared client pieces. */
public final class DataClientModule_ProvidePkGatewayApiFactory implements Factory<PkGatewayApi> {

    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvidePkGatewayApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider,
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
    public PkGatewayApi get() {
        PkGatewayApi provided = module.providePkGatewayApi(logProvider.get(), converterProvider.get(),
                interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PkGatewayApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider,
            Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
        return new DataClientModule_ProvidePkGatewayApiFactory(module, logProvider, converterProvider,
                interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
