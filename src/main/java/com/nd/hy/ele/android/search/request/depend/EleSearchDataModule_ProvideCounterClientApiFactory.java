/*
 * Adapts EleSearchDataModule.provideCounterClientApi to Dagger's Factory. get reads the context,
 * interceptor and client providers, asks the module for the counter API, and throws
 * NullPointerException if the module returns null. The host the module uses comes from the
 * "ecounter" config key, with PLATFORM's base URL as the fallback. The component wraps this
 * factory in a ScopedProvider, so the module method runs once per component.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.CounterClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideCounterClientApiFactory implements Factory<CounterClientApi> {
	private final EleSearchDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EleSearchDataModule_ProvideCounterClientApiFactory(
            EleSearchDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {	
        // Assertions only; with them disabled, a null provider is stored and fails when get
        // dereferences it.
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
	public CounterClientApi get() {  
		// The context argument is passed through, but the module builds the counter API from the
		// interceptor, client and looked-up host alone.
		CounterClientApi provided = module.provideCounterClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
	}
	
	/**
	 * Used by the component's initialize; it receives the same interceptor and client providers as
	 * the other three API factories.
	 */
	public static Factory<CounterClientApi> create(EleSearchDataModule module
            , Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        return new EleSearchDataModule_ProvideCounterClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
    }
}
