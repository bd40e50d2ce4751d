/*
 * Adapts ElContentLibPlayerDataModule.provideClientApi to a Provider. Each get() pulls a context,
 * an interceptor and a client from their providers and passes them to the module. The factory
 * caches nothing itself; the component wraps it in ScopedProvider so that the module method runs
 * once per component.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.request.ClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class ElContentLibPlayerDataModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final ElContentLibPlayerDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;
  /**
   * These null checks are Java asserts, so they only fire when assertions are enabled. Without
   * them, a null provider surfaces later as a failure inside get().
   */
  public ElContentLibPlayerDataModule_ProvideClientApiFactory(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
if(Boolean.FALSE){
System.out.println(ImAppFix.class);
}
  }

  @Override
  public ClientApi get() {  
    // Arguments are resolved on every call, in the order context, interceptor, client.
    ClientApi provided = module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null from the module is turned into a NullPointerException here instead of being handed on
    // to the injected manager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientApi> create(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new ElContentLibPlayerDataModule_ProvideClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
