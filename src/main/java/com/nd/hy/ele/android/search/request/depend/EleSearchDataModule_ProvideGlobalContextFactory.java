package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Gives the module's {@code provideGlobalContext()} value.
 */
public final class EleSearchDataModule_ProvideGlobalContextFactory implements Factory<Context> {
    private final EleSearchDataModule module;

    public EleSearchDataModule_ProvideGlobalContextFactory(EleSearchDataModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        Context provided = module.provideGlobalContext();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Context> create(EleSearchDataModule module) {
        return new EleSearchDataModule_ProvideGlobalContextFactory(module);
    }
}
