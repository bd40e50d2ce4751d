package com.nd.hy.ele.android.search.request.depend;

import retrofit.client.Client;

import dagger.internal.Factory;

/**
 * Gives the module's {@code provideOkHttpClient()} value.
 */
public final class EleSearchDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
    private final EleSearchDataModule module;

    public EleSearchDataModule_ProvideOkHttpClientFactory(EleSearchDataModule module) {
        this.module = module;
    }

    @Override
    public Client get() {
        Client provided = module.provideOkHttpClient();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Client> create(EleSearchDataModule module) {
        return new EleSearchDataModule_ProvideOkHttpClientFactory(module);
    }
}
