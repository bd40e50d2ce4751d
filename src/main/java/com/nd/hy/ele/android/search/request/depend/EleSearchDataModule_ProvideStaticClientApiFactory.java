/*
 * Adapts EleSearchDataModule.provideStaticClientApi to Dagger's Factory. get reads the three
 * providers, calls the module, and rejects null with NullPointerException. Unlike the other API
 * factories, each call can write EleSearchDataModule.STATIC_HOST, because the module fills that
 * static field from PLATFORM when it is empty. The component keeps the first result in a
 * ScopedProvider.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.StaticClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideStaticClientApiFactory implements Factory<StaticClientApi> {
	private final EleSearchDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EleSearchDataModule_ProvideStaticClientApiFactory(
            EleSearchDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {	
        // Checked only when assertions are enabled; a null provider otherwise surfaces as an
        // exception in get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
	@Override
	public StaticClientApi get() {  
		// Example: with STATIC_HOST empty, the first call sets it to the platform base URL, and
		// any later module call reuses that host even if PLATFORM changes.
		StaticClientApi provided = module.provideStaticClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
	}
	
	/**
	 * Static constructor shortcut that the component calls while wiring its providers.
	 */
	public static Factory<StaticClientApi> create(EleSearchDataModule module
            , Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        return new EleSearchDataModule_ProvideStaticClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
    }
}
