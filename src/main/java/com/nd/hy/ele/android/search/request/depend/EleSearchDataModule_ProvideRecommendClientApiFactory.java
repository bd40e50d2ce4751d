/*
 * Adapts EleSearchDataModule.provideRecommendClientApi to Dagger's Factory. get resolves the three
 * providers, asks the module for the recommend API, and turns a null result into a
 * NullPointerException. The module looks up the host under the "erecommendkeyword" key and falls
 * back to PLATFORM's base URL. Because the component wraps this factory in a ScopedProvider, the
 * API is built once, so PLATFORM must be final before the first request for it.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.RecommendClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideRecommendClientApiFactory implements Factory<RecommendClientApi> {
	private final EleSearchDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EleSearchDataModule_ProvideRecommendClientApiFactory(
            EleSearchDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {	
        // These asserts only fire with assertions enabled; there is no other null check on the
        // constructor arguments.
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
	public RecommendClientApi get() {  
		// Each get builds a new API object through the module; sharing comes only from the
		// ScopedProvider around this factory.
		RecommendClientApi provided = module.provideRecommendClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
	}
	
	/**
	 * Static factory method called once from the component's initialize.
	 */
	public static Factory<RecommendClientApi> create(EleSearchDataModule module
            , Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        return new EleSearchDataModule_ProvideRecommendClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
    }
}
