package com.nd.hy.ele.android.search.request.depend;

import retrofit.RequestInterceptor;

import dagger.internal.Factory;

/**
 * Gives the module's {@code provideRequestInterceptor()} value.
 */
public final class EleSearchDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
    private final EleSearchDataModule module;

    public EleSearchDataModule_ProvideRequestInterceptorFactory(EleSearchDataModule module) {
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

    public static Factory<RequestInterceptor> create(EleSearchDataModule module) {
        return new EleSearchDataModule_ProvideRequestInterceptorFactory(module);
    }
}
