/*
 * Bridges DegradeModule.getDegradeHelper to Factory<DegradeWrapper>. Each get() fetches
 * ConfigurationParams from paramsProvider, hands them to the module and rejects a null result. The
 * factory holds no built wrapper, so every call constructs a new DegradeWrapper.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DegradeModule_GetDegradeHelperFactory implements Factory<DegradeWrapper> {
  private final DegradeModule module;

  /**
   * Supplies the params whose allowErrorCount and intervalTime configure each wrapper.
   */
  private final Provider<ConfigurationParams> paramsProvider;

  public DegradeModule_GetDegradeHelperFactory(
      DegradeModule module, Provider<ConfigurationParams> paramsProvider) {
    assert module != null;
    this.module = module;
    assert paramsProvider != null;
    this.paramsProvider = paramsProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public DegradeWrapper get() {
    // A null return triggers NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getDegradeHelper(paramsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DegradeWrapper> create(
      DegradeModule module, Provider<ConfigurationParams> paramsProvider) {
    return new DegradeModule_GetDegradeHelperFactory(module, paramsProvider);
  }
}
