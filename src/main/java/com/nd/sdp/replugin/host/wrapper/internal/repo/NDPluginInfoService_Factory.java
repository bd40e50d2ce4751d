/*
 * Dagger factory for NDPluginInfoService that pulls a Context from the injected provider. Each
 * call to get builds a new service, which repeats the DBFlow setup and the global binder
 * registration every time.
 */
package com.nd.sdp.replugin.host.wrapper.internal.repo;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NDPluginInfoService_Factory implements Factory<NDPluginInfoService> {
  private final Provider<Context> contextProvider;
  
  public NDPluginInfoService_Factory(Provider<Context> contextProvider) {  
    // This check runs only when Java assertions are enabled; otherwise a null provider is only
    // detected when get is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public NDPluginInfoService get() {  
    return new NDPluginInfoService(contextProvider.get());
  }

  public static Factory<NDPluginInfoService> create(Provider<Context> contextProvider) {  
    return new NDPluginInfoService_Factory(contextProvider);
  }
}
