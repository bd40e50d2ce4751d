/*
 * Supplies SensitiveLooker by fetching a ConfigurationParams from its provider and handing it to
 * SensitiveLookerModule.provideSensitiveLooker on each get().
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensitiveLookerModule_ProvideSensitiveLookerFactory implements Factory<SensitiveLooker> {
  private final SensitiveLookerModule module;

  /**
   * Held as a Provider rather than a value, so params are resolved at get() time, not when this
   * object is built.
   */
  private final Provider<ConfigurationParams> paramsProvider;

  public SensitiveLookerModule_ProvideSensitiveLookerFactory(
      SensitiveLookerModule module, Provider<ConfigurationParams> paramsProvider) {
    // Both asserts run only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert paramsProvider != null;
    this.paramsProvider = paramsProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public SensitiveLooker get() {
    // The params provider is queried first, then the module method; a null result raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSensitiveLooker(paramsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SensitiveLooker> create(
      SensitiveLookerModule module, Provider<ConfigurationParams> paramsProvider) {
    return new SensitiveLookerModule_ProvideSensitiveLookerFactory(module, paramsProvider);
  }
}
