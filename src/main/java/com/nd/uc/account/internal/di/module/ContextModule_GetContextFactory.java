/*
 * Turns ContextModule.getContext into a Factory<Context>. Each get() pulls ConfigurationParams
 * from its provider, passes them to the module and null-checks the result. Nothing is cached, so
 * the params provider is consulted on every request.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_GetContextFactory implements Factory<Context> {
  private final ContextModule module;

  /**
   * Source of the params that each get() reads; they are the only input to the module call.
   */
  private final Provider<ConfigurationParams> configurationParamsProvider;

  public ContextModule_GetContextFactory(
      ContextModule module, Provider<ConfigurationParams> configurationParamsProvider) {
    assert module != null;
    this.module = module;
    assert configurationParamsProvider != null;
    this.configurationParamsProvider = configurationParamsProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public Context get() {
    // If getApplicationContext() yields null, checkNotNull throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.getContext(configurationParamsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(
      ContextModule module, Provider<ConfigurationParams> configurationParamsProvider) {
    return new ContextModule_GetContextFactory(module, configurationParamsProvider);
  }
}
