/*
 * Turns ElContentLibPlayerDataModule.provideLibraryBusinessClientApi into a Provider. Its
 * structure matches the ClientApi factory: four constructor dependencies and a get() that resolves
 * three providers and calls the module. Repeat calls are only avoided because the component wraps
 * this factory in ScopedProvider.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.request.LibraryBusinessClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory implements Factory<LibraryBusinessClientApi> {
  private final ElContentLibPlayerDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;
  /**
   * The module and all three providers are required. Each one is checked only by an assert, which
   * does nothing when assertions are disabled.
   */
  public ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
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
  public LibraryBusinessClientApi get() {  
    // The three providers are read in a fixed order, context first. With the component's scoped
    // providers, these are the same instances that ClientApi receives.
    LibraryBusinessClientApi provided = module.provideLibraryBusinessClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null result is rejected at this point, so callers of get() never receive a null
    // LibraryBusinessClientApi.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LibraryBusinessClientApi> create(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
