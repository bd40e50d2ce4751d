/*
 * Supplies the ConfigurationParams held by a CommonParamsModule for injection. get() asks the
 * module every time and stores nothing itself.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonParamsModule_ParamsFactory implements Factory<ConfigurationParams> {
  private final CommonParamsModule module;

  public CommonParamsModule_ParamsFactory(CommonParamsModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public ConfigurationParams get() {
    // checkNotNull turns a null from params() into a NullPointerException with this message, so
    // dependents never receive null.
    return Preconditions.checkNotNull(
        module.params(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationParams> create(CommonParamsModule module) {
    return new CommonParamsModule_ParamsFactory(module);
  }
}
