/*
 * Adapts EleSearchDataModule.provideClientApi to Dagger's Factory. get pulls the context,
 * interceptor and client from their providers, calls the module method, and rejects a null result
 * with NullPointerException. The module is called again on every get, and the component wraps this
 * factory in a ScopedProvider, so only the first call reaches the module there.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideClientApiFactory implements Factory<ClientApi> {
	private final EleSearchDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EleSearchDataModule_ProvideClientApiFactory(
            EleSearchDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {	
        // These checks run only when assertions are enabled; otherwise a null provider fails
        // later, inside get.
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
	public ClientApi get() {  
		// In the component all three providers are scoped, so each call passes the same context,
		// interceptor and client instances.
		ClientApi provided = module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
	}
	
	/**
	 * Static entry point the component uses; it simply forwards its arguments to the constructor.
	 */
	public static Factory<ClientApi> create(EleSearchDataModule module
            , Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        return new EleSearchDataModule_ProvideClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
    }
}
